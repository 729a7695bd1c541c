package com.telrilor.shoppingguide;

import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_net.params.ParamsSigner;
import com.telrilor.shoppingguide.util.stat.event.route.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The rules the screens rest on: prices, source routes and the request signature.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void pricesReadTextThatIsNoNumberAsZeroAndDropTrailingZeros() {
        assertEquals(0, NumberUtil.parseDouble("无"), 0);
        assertEquals(0, NumberUtil.parseDouble(null), 0);
        assertEquals(9.9, NumberUtil.parseDouble(" 9.9 "), 0);
        assertEquals("12.5", NumberUtil.formatPrice("12.50"));
        assertEquals("9", NumberUtil.formatPrice("9.00"));
        assertEquals("0.01", NumberUtil.formatPrice("0.005"));
    }

    @Test
    public void routesJoinTheirNodesAndStartAnewWhenAsked() {
        assertEquals("疯抢榜/疯抢榜分类1", EventTracker.buildEventRoute(false, "疯抢榜", "疯抢榜分类1"));
        assertEquals("分类", EventTracker.buildEventRoute(false, "", "分类"));
        assertEquals("分类", EventTracker.buildEventRoute(true, "首页", "分类"));
        assertEquals("首页", EventTracker.buildEventRoute(false, "首页", ""));
    }

    @Test
    public void theSignatureIsTheMd5OfTheSortedParametersWithTheAppsOwn() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        params.put("id", "1000");
        Map<String, String> signed = ParamsSigner.sign(params, RuntimeEnvironment.getApplication());
        String text = "app_id=646687&id=1000&package=com.dataoke.shoppingguide.app646687&r=ddq/goods&version=1.0";
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, signed.get("sign"));

        params.put("id", "1200");
        assertNotEquals(md5, ParamsSigner.sign(params, RuntimeEnvironment.getApplication()).get("sign"));
    }
}
