/*
 * Plain RecyclerView subclass that only forwards the XML constructor and adds no behavior of its
 * own.
 */
package com.telrilor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 竖向商品列表
 */
public class BetterRecyclerView extends RecyclerView {
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
