/*
 * Robolectric tests of the start screen's home tab, whose pages sit in IndexHomeNewFragment's
 * static ViewPager. They check the hot word, the tabs and the two-column pick list, and the
 * category grid popup that opens a page and closes on back. They also cover sign-in gating of
 * messages and sign-in, the float button returning the shown page to the top, a web tab loading
 * its address, pull to refresh, and the error layout with reload after the server is stopped
 * before the screen starts.
 */
package com.telrilor.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;
import com.telrilor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.telrilor.shoppingguide.page.personal.login.UserLoginActivity;
import com.telrilor.shoppingguide.page.personal.msg.MessageActivity;
import com.telrilor.shoppingguide.util.common.LoginChecker;

import org.junit.Test;

import java.util.Arrays;

import launcher.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexHomeTest extends AppTestCase {

    /**
     * The first swipe_target found in the view tree, which is the pick page's list while only that
     * page exists.
     */
    private static RecyclerView pickList(IndexActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private IndexActivity openHome() throws Exception {
        IndexActivity activity = start(IndexActivity.class);
        // An adapter set on the list means the pick goods have been bound.
        waitFor(() -> pickList(activity) != null && pickList(activity).getAdapter() != null);
        return activity;
    }

    @Test
    public void showsTheHotWordTheTabsAndThePickGoodsInTwoColumns() throws Exception {
        IndexActivity activity = openHome();
        assertEquals("保温杯", ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        assertTrue(Device.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("精选", "女装", "每日上新")));
        RecyclerView list = pickList(activity);
        assertTrue(list.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(6, list.getAdapter().getItemCount());

        // Tapping 今日精选 swaps the list to its 4 goods within the tap's 300 ms rest, with no further
        // wait.
        tap(activity, "text:今日精选");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void theCategoryGridShowsTheTabsOpensAPageAndClosesOnBack() throws Exception {
        IndexActivity activity = openHome();
        View popup = activity.findViewById(R.id.index_home_category_pop_base);
        tap(activity, "linear_index_home_category_pick_open");
        assertEquals(View.VISIBLE, popup.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals("女装", grid.getAdapter().getItem(1));
        // Clicking grid item 1 must close the popup and select pager page 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitFor(() -> popup.getVisibility() == View.GONE);
        assertEquals(1, IndexHomeNewFragment.viewPager.getCurrentItem());

        tap(activity, "linear_index_home_category_pick_open");
        // Back while the popup is open must be consumed, with onKeyDown returning true, and must
        // close the popup and clear categoryOpen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> popup.getVisibility() == View.GONE);
        assertFalse(IndexHomeNewFragment.categoryOpen);
    }

    @Test
    public void messagesAndSignInAskForTheSignInFirst() throws Exception {
        IndexActivity activity = openHome();
        // Signed out, both entries start UserLoginActivity; after signIn, the message entry starts
        // MessageActivity.
        tap(activity, "linear_index_home_msg_base");
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));
        tap(activity, "relative_index_home_sign_base");
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));

        LoginChecker.signIn(activity);
        tap(activity, "linear_index_home_msg_base");
        assertEquals(MessageActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void theFloatButtonBringsTheShownPageToItsTopAfterAnotherPageWasShown() throws Exception {
        IndexActivity activity = openHome();
        tap(activity, "text:女装");
        // Opening 女装 first builds a second page, so the list is then found through shown(), which
        // finds the list on screen.
        waitFor(() -> IndexHomeNewFragment.viewPager.getChildCount() == 2
                && pickList(activity).getAdapter() != null);
        tap(activity, "text:精选");
        RecyclerView list = (RecyclerView) shown(activity, "swipe_target");
        // Scrolls the pick list up until the float button shows; the button must then bring that
        // same list back to its top.
        drag(list, -300, () -> false);
        waitFor(() -> IndexHomeNewFragment.getFloatBtn().isShown());
        assertTrue(list.canScrollVertically(-1));
        tap(activity, "relative_float_btn");
        assertFalse(list.canScrollVertically(-1));
    }

    @Test
    public void aWebTabLoadsItsPage() throws Exception {
        IndexActivity activity = openHome();
        tap(activity, "text:每日上新");
        // The web tab is page 1, and Robolectric's shadow records the last address its
        // ExtendedWebView loaded.
        ExtendedWebView web = (ExtendedWebView) IndexHomeNewFragment.viewPager.getChildAt(1).findViewById(R.id.swipe_target);
        assertEquals("https://m.example.com/new", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPullRefreshesThePickGoods() throws Exception {
        IndexActivity activity = openHome();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        // Changes the served pick title before the pull, so only a real refresh can show the new
        // title.
        changeServed("home/pick", "不锈钢保温杯 500ml", "真空保温杯 750ml");
        pull(pickList(activity));
        assertTrue(swipe.isRefreshing());
        waitForText(activity, "真空保温杯 750ml");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        // Stops the server before the screen starts, so the very first home load fails.
        Restart restart = stopServer();
        IndexActivity activity = start(IndexActivity.class);
        View error = activity.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        restart.run();
        // The server is back on the same port, so the reload fills the pick list and hides the
        // error layout.
        tap(activity, "btn_net_error_reload");
        waitFor(() -> pickList(activity) != null && pickList(activity).getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }
}
