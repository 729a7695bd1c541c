/*
 * Stand-in for the skeleton library's entry point: bind(view) starts the builder of a skeleton that
 * takes the view's place.
 */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
