/*
 * Gives each RecyclerView item half the spacing on its left and right and a full spacing below.
 * spaceDp is converted to pixels once, in the constructor.
 */
package com.telrilor.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrilor.shoppingguide.util.common.DimenUtil;

/**
 * 两列商品的间距：列间与四周各半个间距，行间一个间距（单位 dp）
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = DimenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Two neighbours' halves add up to one full gap between columns. Integer halving drops an
        // odd pixel: 5 px gives 2 px on each side.
        outRect.set(space / 2, 0, space / 2, space);
    }
}
