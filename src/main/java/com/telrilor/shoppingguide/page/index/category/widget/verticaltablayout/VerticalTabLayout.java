/*
 * A scrollable vertical column of CheckableTabView tabs built from a CategoryTabAdapter. Every tab
 * click goes through setTabSelected, which keeps at most one tab checked, records it in selected
 * and tells each listener whether the tab is newly selected or selected again.
 */
package com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telrilor.shoppingguide.page.index.category.adapter.CategoryTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排 Tab：由 Tab 适配器给出各 Tab，点一个选中它并告知监听者
 */
public class VerticalTabLayout extends ScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }

    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Height given to tabs added later; call setTabHeight before setTabAdapter, since tabs already
     * added keep the height they were given.
     */
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(CategoryTabAdapter adapter) {
        tabs.removeAllViews();
        // Reset so the setTabSelected(0) below counts as a new selection and not a reselect.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            CheckableTabView tab = adapter.getTab(i);
            final int position = i;
            // position is copied into a final local so each click handler keeps its own index.
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With at least one tab, the first is selected at once and listeners already registered
        // are told; an empty adapter leaves nothing selected.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * position must be within the tab count, because the tab found at that index is checked below.
     */
    public void setTabSelected(int position) {
        CheckableTabView tab = (CheckableTabView) tabs.getChildAt(position);
        // Same index again: listeners get onTabReselected and no check state changes.
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // -1 means nothing is checked yet, so there is no earlier tab to uncheck.
        if (selected >= 0) {
            ((CheckableTabView) tabs.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }
}
