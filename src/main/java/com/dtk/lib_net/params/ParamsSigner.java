/*
 * Builds a signed parameter map: the caller's entries are copied in key order, fixed app, version
 * and package entries are added, and an MD5 of the joined pairs is stored as sign; the caller's
 * map is not modified.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名：加上应用的固定参数，再对按键排序的 "k=v&k=v" 取 MD5（小写十六进制）为 sign
 */
public class ParamsSigner {
    static final String APP_ID = "646687";
    static final String VERSION = "1.0";

    public static Map<String, String> sign(Map<String, String> params, Context context) {
        TreeMap<String, String> signed = new TreeMap<>(params);
        signed.remove("sign");
        signed.put("app_id", APP_ID);
        signed.put("version", VERSION);
        signed.put("package", context.getPackageName());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Example: {r=goods/detail, id=5} joins as
            // app_id=…&id=5&package=…&r=goods/detail&version=1.0; a null value appears as the text
            // null.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each
                // byte, so 16 digest bytes give 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
