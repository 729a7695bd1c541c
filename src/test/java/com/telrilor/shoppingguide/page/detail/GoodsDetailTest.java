/*
 * Robolectric tests of the goods detail screen, opened by goods id and checked against the served
 * sample goods. Two tests compare a goods that has a coupon with one that has none: the poster
 * fragment, price prefix, coupon label, struck-through original price, platform tag drawable,
 * title indent span, coupon end date and a QR code decoded from the image's pixels. A third test
 * taps a goods row on the start screen and checks the detail intent it starts.
 */
package com.telrilor.shoppingguide.page.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.Constants;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.model.IntentGoodsDetailBean;
import com.telrilor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.telrilor.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTestCase {

    /**
     * Puts the id into the bean under Constants.INTENT_KEY_BEAN and starts the screen with it. The
     * wait on tv_price ends once that view exists, which means the detail answer has been bound.
     */
    private GoodsDetailActivity open(String id) throws Exception {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(Constants.INTENT_KEY_BEAN, bean);
        GoodsDetailActivity activity = start(GoodsDetailActivity.class, intent);
        waitFor(() -> activity.findViewById(R.id.tv_price) != null);
        return activity;
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int tag(GoodsDetailActivity activity) {
        // Reads through Robolectric's shadow which drawable resource the channel tag image was
        // created from, so it can be compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aGoodsWithACouponShowsTheCouponPosterWithThreePicturesAndItsQrCode() throws Exception {
        GoodsDetailActivity activity = open("101");
        // Exactly one fragment is attached, and for this goods with a coupon it is the
        // three-picture poster.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PosterThreeFragment);
        assertEquals("券后¥", text(activity, R.id.tv_price_pre));
        assertEquals("199", text(activity, R.id.tv_price));
        assertEquals("100元券", text(activity, R.id.tv_coupon));
        TextView origin = (TextView) activity.findViewById(R.id.tv_price_origin);
        assertEquals("¥299", origin.getText().toString());
        // A bitwise check that the strike-through flag is among the original price's paint flags.
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(R.drawable.view_ic_tmall_tag_long, tag(activity));
        Spanned title = (Spanned) ((TextView) activity.findViewById(R.id.tv_goods_name)).getText();
        // The title must carry exactly one leading-margin indent span over its whole length.
        assertEquals(1, title.getSpans(0, title.length(), LeadingMarginSpan.Standard.class).length);
        Calendar end = Calendar.getInstance();
        // The end time is given in seconds and multiplied by 1000 for milliseconds. The expected
        // text comes from a default-zone Calendar, with the 0-based month plus 1, so it matches
        // however the screen formats the date.
        end.setTimeInMillis(1798732800L * 1000);
        assertEquals((end.get(Calendar.MONTH) + 1) + "月" + end.get(Calendar.DAY_OF_MONTH) + "日前有效",
                text(activity, R.id.tv_limit_date));

        ImageView qr = (ImageView) activity.findViewById(R.id.img_qr_share);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // Copies every pixel as an ARGB int, with a row stride equal to the width, into ZXing's
        // luminance source. QRCodeReader throws if it finds no code, which fails the test.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("https://m.example.com/goods/101", scanned);
    }

    @Test
    public void aGoodsWithoutACouponShowsThePriceTypeOnTheOnePicturePoster() throws Exception {
        GoodsDetailActivity activity = open("104");
        // Without a coupon, the one-picture poster is shown, the price prefix changes, and the
        // coupon layout is invisible but keeps its space.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PosterOneFragment);
        assertEquals("到手价¥", text(activity, R.id.tv_price_pre));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals(R.drawable.view_ic_taobao_tag_long, tag(activity));
    }

    @Test
    public void aTapOnAGoodsRowOpensItsDetail() throws Exception {
        IndexActivity index = startIndex();
        // Taps the first home goods row by its title; the intent it starts must target the detail
        // screen and carry a bean with id 101.
        tap(index, "text:加厚保暖羽绒服 女款中长款");
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", ((IntentGoodsDetailBean) intent.getSerializableExtra(Constants.INTENT_KEY_BEAN)).getId());
    }
}
