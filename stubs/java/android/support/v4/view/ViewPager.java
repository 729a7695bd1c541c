/*
 * Stand-in for the support library's ViewPager: shows its adapter's current page, one at a time,
 * keeps the pages it has made, and moves a page on with a swipe. As in the library, a new adapter's
 * first page is made at the pager's next layout, so the current item set before then is the first
 * one shown. Its page listeners hear of each page selected.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private int current;
    private final SparseArray<Object> items = new SparseArray<>();
    private OnPageChangeListener listener;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private float downX;
    private float downY;
    private boolean firstLayout;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        destroyItems();
        if (adapter != null) {
            adapter.pager = null;
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            firstLayout = true;
            requestLayout();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll flag is ignored and the page changes at once; onPageScrolled and
     * onPageScrollStateChanged are never called, unlike in the library.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && items.get(item) != null) {
            return;
        }
        current = item;
        if (!firstLayout) {
            populate();
        }
        if (listener != null) {
            listener.onPageSelected(item);
        }
        for (OnPageChangeListener each : new ArrayList<>(listeners)) {
            each.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    public void addOnPageChangeListener(OnPageChangeListener pageListener) {
        listeners.add(pageListener);
    }

    /** Pages show one at a time, so the margin between two pages never shows. */
    public void setPageMargin(int marginPixels) {
    }

    public void setPageMarginDrawable(Drawable drawable) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstLayout && adapter != null) {
            firstLayout = false;
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    void dataSetChanged() {
        destroyItems();
        populate();
    }

    private void destroyItems() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
        }
        items.clear();
    }

    /**
     * Only the current page is made here, whereas the library also makes and lays out neighbouring
     * pages, by default one on each side.
     */
    private void populate() {
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        current = Math.min(current, count - 1);
        Object page = items.get(current);
        if (page == null) {
            page = adapter.instantiateItem(this, current);
            items.put(current, page);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
        adapter.setPrimaryItem(this, current, page);
    }

    /** A vertical pager moves on with an up or down swipe. */
    protected boolean isVertical() {
        return false;
    }

    private float distance(MotionEvent ev) {
        return isVertical() ? ev.getY() - downY : ev.getX() - downX;
    }

    private boolean isSwipe(MotionEvent ev) {
        return Math.abs(distance(ev)) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && isSwipe(ev)) {
            setCurrentItem(current + (distance(ev) < 0 ? 1 : -1));
        }
        return true;
    }
}
