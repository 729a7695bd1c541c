/*
 * Stand-in for the design library's CoordinatorLayout: its app bar above its content, in a column.
 * A drag of the content (through the platform's nested scrolling) first moves the bar up until it is
 * collapsed, and a drag down that the content, at its top, leaves over brings the bar back. It can
 * scroll up while its bar is not fully expanded, so that a parent lets such a drag through.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        AppBarLayout bar = appBar();
        return direction < 0 && bar != null && bar.offset < 0 || super.canScrollVertically(direction);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0 && appBar() != null;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0) {
            consumed[1] = appBar().drag(dy);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            appBar().drag(dyUnconsumed);
        }
    }
}
