/* Stand-in for the skeleton library's skeleton screen: show() and hide() it. */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
