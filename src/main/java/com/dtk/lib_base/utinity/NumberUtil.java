/*
 * Lenient number parsing and price text formatting.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    /**
     * 非数字（含 null）为 0
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 价格：至多两位小数，去掉末尾的 0，如 "12.50" 为 "12.5"，"9.00" 为 "9"
     */
    public static String formatPrice(String price) {
        // Example: "12.345" rounds half-up to 12.35; "100" strips to 1E+2, which toPlainString
        // prints as "100".
        return BigDecimal.valueOf(parseDouble(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
