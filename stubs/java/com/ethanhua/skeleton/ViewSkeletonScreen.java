/*
 * Stand-in for the skeleton library's view skeleton screen: while shown, the skeleton layout takes
 * the view's place in its parent; hide() puts the view back. Its Builder takes the skeleton layout
 * (load), shimmer, color, duration and angle, and show() shows the skeleton and gives its screen.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final View skeleton;

    ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeleton = LayoutInflater.from(view.getContext()).inflate(builder.layout, parent, false);
        if (builder.shimmer && builder.color != 0) {
            skeleton.setBackgroundColor(view.getResources().getColor(builder.color, null));
        }
    }

    @Override
    public void show() {
        replace(view, skeleton);
    }

    @Override
    public void hide() {
        replace(skeleton, view);
    }

    /** Puts shown in the place of out, with the view's layout params; nothing while out has no parent. */
    private void replace(View out, View shown) {
        ViewGroup parent = (ViewGroup) out.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(out);
            parent.removeViewAt(index);
            parent.addView(shown, index, view.getLayoutParams());
        }
    }

    public static class Builder {
        final View view;
        int layout;
        boolean shimmer = true;
        int color;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayout) {
            layout = skeletonLayout;
            return this;
        }

        public Builder shimmer(boolean shimmerOn) {
            shimmer = shimmerOn;
            return this;
        }

        public Builder color(int colorRes) {
            color = colorRes;
            return this;
        }

        /** The skeleton does not animate, so the shimmer's duration and angle change nothing. */
        public Builder duration(int duration) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
