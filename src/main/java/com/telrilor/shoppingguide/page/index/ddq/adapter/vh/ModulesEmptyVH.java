/*
 * Holds the view for an empty-state row in a RecyclerView: the constructor binds frame_empty_base
 * through ButterKnife and keeps the hosting Activity along with its application Context.
 */
package com.telrilor.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app646687.R;

/**
 * 空界面 VH
 */

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;
    private Activity activity;
    private Context context;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // activity must not be null, or getApplicationContext throws a NullPointerException before
        // the holder is built.
        this.context = this.activity.getApplicationContext();
    }
}
