package com.telrilor.shoppingguide.page.index.ddq;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import static org.junit.Assert.assertTrue;

public class IndexDdqTest extends AppTestCase {

    private IndexActivity openDdq() throws Exception {
        IndexActivity activity = start(IndexActivity.class);
        waitFor(() -> activity.findViewById(R.id.tv_goods_title) != null);
        Device.tap(activity.findViewById(R.id.tab_ddq));
        waitFor(() -> page() != null && list().getAdapter().getItemCount() > 0);
        return activity;
    }

    private static ViewPager pager() {
        return (ViewPager) IndexDdqNewFragment.coordinatorLayout.findViewById(R.id.viewpager);
    }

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
        ViewGroup indicator = (ViewGroup) IndexDdqNewFragment.coordinatorLayout.findViewById(R.id.recycler_indicator);
        assertTrue(((RecyclerView) indicator).findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertEquals(6, list().getAdapter().getItemCount());
    }

    @Test
    public void anotherRoundShowsItsGoodsAndAnEmptyRoundTheEmptyLayout() throws Exception {
        IndexActivity activity = openDdq();
        tap(activity, "text:12:00");
        waitFor(() -> Device.texts(page()).contains("纯棉四件套 1.8m床"));
        assertEquals(1, list().getAdapter().getItemCount());

        tap(activity, "text:14:00");
        waitFor(() -> page().findViewById(R.id.frame_empty_base) != null);
        assertEquals(View.VISIBLE, page().findViewById(R.id.relative_empty_base).getVisibility());
    }

    private static void pull(SwipeToLoadLayout swipe) {
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 60; y <= 260; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 260, 0));
    }

    @Test
    public void aPullRefreshesTheListButFirstExpandsACollapsedAppBar() throws Exception {
        openDdq();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        waitFor(() -> IndexDdqNewFragment.verticalOffset == 0);

        pull(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(6, list().getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        IndexActivity activity = start(IndexActivity.class);
        waitFor(() -> activity.findViewById(R.id.tv_goods_title) != null);
        Restart restart = stopServer();
        Device.tap(activity.findViewById(R.id.tab_ddq));
        View error = ((ViewGroup) IndexDdqNewFragment.coordinatorLayout.getParent()).findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        restart.run();
        Device.tap(error.findViewById(R.id.btn_net_error_reload));
        waitFor(() -> page() != null && list().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
    }
}
