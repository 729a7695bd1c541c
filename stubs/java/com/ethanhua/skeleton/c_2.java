/*
 * Stand-in for the skeleton library's skeleton screen under its shrunk name: while shown, the
 * skeleton layout takes the view's place in its parent; a() puts the view back.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 {
    private final View view;
    private final View skeleton;

    c_2(b_2 builder) {
        view = builder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeleton = LayoutInflater.from(view.getContext()).inflate(builder.layout, parent, false);
        if (builder.shimmer && builder.color != 0) {
            skeleton.setBackgroundColor(view.getResources().getColor(builder.color, null));
        }
    }

    void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            parent.addView(skeleton, index, view.getLayoutParams());
        }
    }

    public void a() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeViewAt(index);
            parent.addView(view, index, view.getLayoutParams());
        }
    }
}
