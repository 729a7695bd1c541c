/*
 * Plain ImageView that can be inflated from XML through the two-argument constructor; loading
 * images is left to callers.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 网络图片 View，由 ImageLoader 加载
 */
public class SuperDraweeView extends ImageView {
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
