/*
 * Horizontal scroll view that holds a LinearLayout of text tabs built from a ViewPager adapter's
 * page titles. setViewPager rebuilds the tabs, makes each tap move the pager, and adds a page
 * listener that calls select. select marks one tab selected at the larger text size, sets the
 * others to the smaller size, and smooth-scrolls to that tab's left edge plus scrollOffset.
 */
package com.telrilor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.util.common.DimenUtil;

/**
 * 横向滚动的文字 Tab，与 ViewPager 绑定：点 Tab 翻页，翻页选中 Tab 并滚到它（加上 scrollOffset）
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager pager;
    /**
     * Text sizes in sp for the selected tab and the other tabs.
     */
    private float selectedSize = 16;
    private float unselectedSize = 14;
    /**
     * Pixels added to the selected tab's left edge to get the scroll target, which is clamped at
     * 0. For example, a tab at 300 px with offset -100 scrolls to 200, while a tab at 50 px gives
     * max(0, -50) = 0.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float unselectedSp) {
        selectedSize = selectedSp;
        unselectedSize = unselectedSp;
        // Before setViewPager there are no tabs, so the loop in select does nothing and the scroll
        // is skipped; the sizes are only stored.
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /**
     * The pager must already have an adapter. Calling this again rebuilds the tabs but adds
     * another page listener.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text_color, null));
            int padding = DimenUtil.dp2px(10);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : unselectedSize);
        }
        // A position past the last tab changes the selection state only and does no scroll.
        if (position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            // Posting reads getLeft after layout, because right after setViewPager the new tabs
            // have no position yet.
            post(() -> smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0));
        }
    }
}
