/*
 * Robolectric tests of the start screen's ddq tab, whose round pages sit in a ViewPager inside the
 * fragment's static coordinator layout. The helpers find the pager, its one visible page and that
 * page's goods list. The tests cover the selected current round, switching rounds, the empty
 * round, the float button returning the list to the top, the pull that first expands a collapsed
 * app bar and only then refreshes, the release of static views on leaving, and the error layout
 * with reload.
 */
package com.telrilor.shoppingguide.page.index.ddq;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

import launcher.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndexDdqTest extends AppTestCase {

    private IndexActivity openDdq() throws Exception {
        IndexActivity activity = startIndex();
        Device.tap(activity.findViewById(R.id.tab_ddq));
        // Done once a visible page exists and its list adapter holds at least one goods.
        waitFor(() -> page() != null && list().getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Looked up through the static field on each call, so it always reads the current view tree.
     */
    private static ViewPager pager() {
        return (ViewPager) IndexDdqNewFragment.coordinatorLayout.findViewById(R.id.viewpager);
    }

    /**
     * Of the pager's page views, takes the first VISIBLE one as the shown round, or null before
     * any page is made.
     */
    private static View page() {
        for (int i = 0; i < pager().getChildCount(); i++) {
            if (pager().getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager().getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView list() {
        return (RecyclerView) page().findViewById(R.id.swipe_target);
    }

    @Test
    public void showsTheRoundsWithTheCurrentOneSelectedAndItsGoods() throws Exception {
        openDdq();
        assertEquals(1, pager().getCurrentItem());
        // At first the pager holds one child, the current round's page.
        assertEquals("only the current round's page is made and loads", 1, pager().getChildCount());
        ViewGroup indicator = (ViewGroup) IndexDdqNewFragment.coordinatorLayout.findViewById(R.id.recycler_indicator);
        // Indicator position 1, the current round, must be the selected item.
        assertTrue(((RecyclerView) indicator).findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertEquals(6, list().getAdapter().getItemCount());
    }

    @Test
    public void anotherRoundShowsItsGoodsAndAnEmptyRoundTheEmptyLayout() throws Exception {
        IndexActivity activity = openDdq();
        // The 12:00 round loads its single goods; the 14:00 round has none and shows the empty
        // layout.
        tap(activity, "text:12:00");
        waitFor(() -> Device.texts(page()).contains("纯棉四件套 1.8m床"));
        assertEquals(1, list().getAdapter().getItemCount());

        tap(activity, "text:14:00");
        waitFor(() -> page().findViewById(R.id.frame_empty_base) != null);
        assertEquals(View.VISIBLE, page().findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void theFloatButtonBringsTheShownRoundToItsTopAfterAnotherRoundWasShown() throws Exception {
        IndexActivity activity = openDdq();
        tap(activity, "text:12:00");
        waitFor(() -> Device.texts(page()).contains("纯棉四件套 1.8m床"));
        // Going back to the first round after showing another one checks that the float button
        // acts on the round shown now.
        tap(activity, "text:10:00");
        // Drags up by 400 px from near the list's bottom, far enough to reveal the float button.
        drag(list(), -400, () -> false);
        waitFor(() -> IndexDdqNewFragment.getFloatBtnLayout().isShown());
        assertTrue(list().canScrollVertically(-1));
        tap(activity, "relative_float_btn");
        assertFalse(list().canScrollVertically(-1));
    }

    @Test
    public void aPullOnceTheListCollapsedTheAppBarExpandsItAndTheNextOneRefreshes() throws Exception {
        openDdq();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        int barHeight = IndexDdqNewFragment.appBarLayout.getHeight();
        // Drags up by twice the bar's height but stops as soon as the offset equals minus the
        // height, meaning fully collapsed, so that the drag moves only the bar.
        drag(list(), -2 * barHeight, () -> IndexDdqNewFragment.verticalOffset == -barHeight);
        assertEquals(-barHeight, IndexDdqNewFragment.verticalOffset);
        // A short rest lets the end of the drag be handled before the next gesture.
        Device.waitFor(() -> false, 100);
        changeServed("ddq/goods/1000", "无线蓝牙耳机 降噪", "头戴式蓝牙耳机");
        // While the bar is collapsed, the first pull only expands it and starts no refresh.
        pull(list());
        assertFalse(swipe.isRefreshing());
        waitFor(() -> IndexDdqNewFragment.verticalOffset == 0);

        // With the bar expanded, the second pull refreshes and fetches the changed title, and the
        // refresh then ends.
        pull(list());
        assertTrue(swipe.isRefreshing());
        waitFor(() -> Device.texts(page()).contains("头戴式蓝牙耳机"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void leavingTheScreenLetsGoOfItsViews() throws Exception {
        // Waits for the round's goods before leaving, then checks that the static app bar and
        // float button references are cleared.
        openThenLeave(R.id.tab_ddq, () -> page() != null && list().getAdapter().getItemCount() > 0);
        assertNull(IndexDdqNewFragment.appBarLayout);
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        IndexActivity activity = startIndex();
        Restart restart = stopServer();
        Device.tap(activity.findViewById(R.id.tab_ddq));
        // The error layout is reached through the coordinator layout's parent.
        View error = ((ViewGroup) IndexDdqNewFragment.coordinatorLayout.getParent()).findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        restart.run();
        Device.tap(error.findViewById(R.id.btn_net_error_reload));
        waitFor(() -> page() != null && list().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
    }
}
