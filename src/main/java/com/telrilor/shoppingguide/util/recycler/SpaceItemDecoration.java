/*
 * Item decoration that sets a fixed bottom offset for a row, converted from dp to pixels once in
 * the constructor.
 */
package com.telrilor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrilor.shoppingguide.util.common.DimenUtil;

/**
 * 列表行间距：每行下方 space dp；listType 为列表的类型码，各类型间距相同
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        space = DimenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Only bottom is set, so the last row gets the gap too, and rows get no top, left or right
        // space.
        outRect.bottom = space;
    }
}
