/*
 * Tests SnapUpActivity, a pager of ranking lists loaded from the test server. The tests cover the
 * first page's head of three ranks, its rows and closing footer, taps that open goods, and the
 * empty and error views of other pages. They also cover the exposure upload logged when a long
 * list is scrolled. The helpers find the list inside whichever pager child is visible, and read
 * the goods id from the next started activity's IntentGoodsDetailBean.
 */
package com.telrilor.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.Constants;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.model.IntentGoodsDetailBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import launcher.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SnapUpTest extends AppTestCase {

    private SnapUpActivity open() throws Exception {
        SnapUpActivity activity = start(SnapUpActivity.class);
        // Waits until the shown page has a list with items, because the pager makes its first page
        // only at its first layout.
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The shown page's list. */
    private static RecyclerView list(SnapUpActivity activity) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewpager);
        // Only the current page stays VISIBLE, since the pager sets the others GONE, so the first
        // visible child is the shown page; this gives null before any page is made.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (RecyclerView) pager.getChildAt(i).findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private static String openedGoods(SnapUpActivity activity) {
        // Robolectric's getNextStartedActivity also takes the intent off its queue, so each call
        // reads the intent of the next tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return ((IntentGoodsDetailBean) intent.getSerializableExtra(Constants.INTENT_KEY_BEAN)).getId();
    }

    @Test
    public void theFirstCategoryShowsAHeadOfTheTopThreeThenARowARank() throws Exception {
        SnapUpActivity activity = open();
        assertTrue(Device.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("综合榜", "美食榜", "数码榜")));
        RecyclerView list = list(activity);
        // Twelve items: the head at position 0, ten rows, and the footer at position 11.
        assertEquals(12, list.getAdapter().getItemCount());
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(head.findViewById(R.id.relative_rank_3_base).isShown());
        ImageView banner = (ImageView) head.findViewById(R.id.img_snap_up_banner);
        // The banner counts as shown only once it is visible and has a drawable, so the test waits
        // for both.
        waitFor(() -> banner.isShown() && banner.getDrawable() != null);
        assertEquals("距结束还剩 20天1小时20分", ((TextView) head.findViewById(R.id.tv_snap_up_time_left)).getText().toString());
        assertEquals("没有更多宝贝了", Device.texts(list.findViewHolderForAdapterPosition(11).itemView).get(0));
    }

    @Test
    public void rankTwoAndARowOpenTheirGoods() throws Exception {
        SnapUpActivity activity = open();
        Device.tap(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_rank_2_base));
        // Rank two in the head opens goods 102, and the first row, at position 1, opens 104, so
        // the head covers ranks one to three.
        assertEquals("102", openedGoods(activity));
        Device.tap(list(activity).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("104", openedGoods(activity));
    }

    @Test
    public void aCategoryWithoutGoodsShowsTheEmptyView() throws Exception {
        SnapUpActivity activity = open();
        tap(activity, "text:数码榜");
        waitForText(activity, "暂无数据");
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        SnapUpActivity activity = open();
        // Stopping the server before switching page makes the 美食榜 load fail and show its retry
        // text.
        Restart restart = stopServer();
        tap(activity, "text:美食榜");
        waitForText(activity, "重试");
        restart.run();
        tap(activity, "text:重试");
        // After the retry, this page holds two items, and its head hides both the banner and the
        // time left.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        View head = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertFalse(head.findViewById(R.id.img_snap_up_banner).isShown());
        assertFalse(head.findViewById(R.id.tv_snap_up_time_left).isShown());
    }

    @Test
    public void scrollingAListOfMoreThanTenRowsReportsItsExposure() throws Exception {
        SnapUpActivity activity = open();
        // Clears earlier logs so only uploads caused by this scroll are matched.
        ShadowLog.clear();
        list(activity).scrollToPosition(11);
        // Some upload must carry position 0 of 11, and the first upload logged must end with
        // position 10 of 11.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("ExposureUtil-upload-->")
                && log.msg.contains("疯抢榜|榜单|综合榜|0/11")));
        String upload = ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("ExposureUtil-upload-->"))
                .findFirst().get().msg;
        assertTrue(upload, upload.endsWith("疯抢榜|榜单|综合榜|10/11]"));
    }
}
