/*
 * Differs from the ViewPager it extends only by returning true from isVertical; its constructor
 * takes XML attributes, so it can be inflated from a layout.
 */
package com.telrilor.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 上下滑动翻页的 ViewPager
 */
public class DummyViewPager extends ViewPager {
    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
