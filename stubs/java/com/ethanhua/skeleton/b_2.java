/*
 * Stand-in for the skeleton library's view skeleton builder under its shrunk names: b_2.a(view)
 * starts it, a(layout) the skeleton layout, a(shimmer), b(color), c(duration), d(angle), and a()
 * shows the skeleton in the view's place and gives the c_2 screen that hides it again.
 */
package com.ethanhua.skeleton;

import android.view.View;

public class b_2 {
    final View view;
    int layout;
    boolean shimmer = true;
    int color;

    private b_2(View view) {
        this.view = view;
    }

    public static b_2 a(View view) {
        return new b_2(view);
    }

    public b_2 a(int skeletonLayout) {
        layout = skeletonLayout;
        return this;
    }

    public b_2 a(boolean shimmerOn) {
        shimmer = shimmerOn;
        return this;
    }

    public b_2 b(int colorRes) {
        color = colorRes;
        return this;
    }

    /** The skeleton does not animate, so the shimmer's duration and angle change nothing. */
    public b_2 c(int duration) {
        return this;
    }

    public b_2 d(int angle) {
        return this;
    }

    public c_2 a() {
        c_2 screen = new c_2(this);
        screen.show();
        return screen;
    }
}
