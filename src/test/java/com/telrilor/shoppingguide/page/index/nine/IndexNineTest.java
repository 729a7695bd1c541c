/*
 * Tests the screen reached through tab_nine of IndexActivity, and the goods-list activity its
 * entries open, against data served by the test server of AppTestCase. Each test opens the tab and
 * waits for a known served goods title, then taps, pulls or drags. It then checks views, started
 * intents and the static views that IndexNineNewFragment exposes. Served text is rewritten with
 * changeServed before a refresh, so that a new title proves a reload happened, and stopServer with
 * its Restart makes loads fail and then succeed.
 */
package com.telrilor.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import launcher.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexNineTest extends AppTestCase {

    private static RecyclerView goods(ViewGroup root) {
        return (RecyclerView) root.findViewById(R.id.swipe_target);
    }

    /**
     * Opening waits for a goods title of the first tab, so callers start from loaded entries, tabs
     * and goods.
     */
    private IndexActivity openNine() throws Exception {
        IndexActivity activity = startIndex();
        Device.tap(activity.findViewById(R.id.tab_nine));
        waitForText(activity, "儿童保暖手套");
        return activity;
    }

    @Test
    public void showsTheEntriesTheTabsAndTheFirstTabsGoods() throws Exception {
        IndexActivity activity = openNine();
        assertTrue(Device.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "9.9包邮", "19.9封顶", "品牌特卖", "全部", "居家", "美食", "儿童保暖手套", "厨房纸巾 6卷装", "坚果零食大礼包 1.2kg")));
    }

    @Test
    public void anEntryOpensItsGoodsListWhoseBackButtonClosesIt() throws Exception {
        IndexActivity activity = openNine();
        tap(activity, "text:19.9封顶");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Tapping the second entry, 19.9封顶, records a start of the list activity tagged n2;
        // Robolectric only records that intent, so the test starts it itself.
        assertEquals("n2", intent.getStringExtra("intent_tag"));
        NineGatherGoodsListActivity list = start(NineGatherGoodsListActivity.class, intent);
        // Waits until the list adapter reports the three items served for n2.
        waitFor(() -> goods((ViewGroup) list.getWindow().getDecorView()).getAdapter().getItemCount() == 3);
        assertEquals("19.9封顶", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        tap(list, "linear_left_back");
        assertTrue(list.isFinishing());
    }

    @Test
    public void aPullRefreshesWhileTheAppBarIsOpenNotOnceTheListCollapsedItAndADragDownBringsListAndBarBack() throws Exception {
        // The served first-tab goods are the text between the first '[' and the last ']'. Serving
        // them four times over, joined by ", ", makes the list long enough to scroll the app bar
        // away.
        String served = new String(Files.readAllBytes(data.resolve("nine/goods/t1.json")), StandardCharsets.UTF_8);
        String goods = served.substring(served.indexOf('[') + 1, served.lastIndexOf(']'));
        changeServed("nine/goods/t1", goods, String.join(", ", Collections.nCopies(4, goods)));
        IndexActivity activity = openNine();
        SwipeToLoadLayout swipe = IndexNineNewFragment.swipeToLoadLayout;
        View list = ((ViewGroup) IndexNineNewFragment.coordinatorLayout.findViewById(R.id.viewpager)).getChildAt(0);
        // Renaming a served title before the pull lets the new title prove that the refresh
        // reloaded.
        changeServed("nine/goods/t1", "儿童保暖手套", "加绒儿童手套");
        pull(list);
        assertTrue(swipe.isRefreshing());
        waitForText(activity, "加绒儿童手套");
        assertFalse(swipe.isRefreshing());

        // A 400-pixel upward drag, with a stop condition that never fires, moves the app bar up,
        // leaving a negative offset and a list that can scroll up. In that state the next pull
        // must not start a refresh.
        drag(list, -400, () -> false);
        assertTrue(IndexNineNewFragment.verticalOffset < 0);
        assertTrue(list.canScrollVertically(-1));
        // Runs a second of delayed main-looper work so the earlier gesture has settled before the
        // next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(list);
        assertFalse(swipe.isRefreshing());

        // The downward drag stops as soon as the offset is back to 0. With the bar fully expanded
        // and the list at its top, a pull refreshes again.
        drag(list, 1000, () -> IndexNineNewFragment.verticalOffset == 0);
        assertEquals(0, IndexNineNewFragment.verticalOffset);
        assertFalse(list.canScrollVertically(-1));
        assertFalse(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        changeServed("nine/goods/t1", "加绒儿童手套", "加厚儿童手套");
        pull(list);
        assertTrue(swipe.isRefreshing());
        waitForText(activity, "加厚儿童手套");
    }

    @Test
    public void leavingTheScreenLetsGoOfItsViews() throws Exception {
        // The screen is left only once the coordinator shows the first tab's goods; afterwards the
        // fragment's static views must be cleared.
        openThenLeave(R.id.tab_nine, () -> IndexNineNewFragment.coordinatorLayout != null
                && Device.texts(IndexNineNewFragment.coordinatorLayout).contains("儿童保暖手套"));
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    @Test
    public void failedLoadsShowTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        IndexActivity activity = startIndex();
        // Stopping the server before the tab opens makes the tab's first load fail.
        Restart restart = stopServer();
        Device.tap(activity.findViewById(R.id.tab_nine));
        // The tab's error layout is looked up under the swipe layout's grandparent.
        View error = ((ViewGroup) IndexNineNewFragment.swipeToLoadLayout.getParent().getParent())
                .findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Started with tag n1 while the server is still down, the list activity shows its own
        // error layout.
        NineGatherGoodsListActivity list = start(NineGatherGoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class).putExtra("intent_tag", "n1"));
        waitFor(() -> list.findViewById(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);

        // After the restart, each screen reloads through its own reload button, and the tab's
        // error layout must then be gone.
        restart.run();
        Device.tap(error.findViewById(R.id.btn_net_error_reload));
        waitForText(activity, "儿童保暖手套");
        tap(list, "btn_net_error_reload");
        waitFor(() -> goods((ViewGroup) list.getWindow().getDecorView()).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }
}
