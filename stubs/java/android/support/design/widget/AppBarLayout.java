/*
 * Stand-in for the design library's AppBarLayout: a vertical bar that is expanded (offset 0) or
 * collapsed (offset minus its height, moved up out of its coordinator), moving there at once or
 * over a short animation, and tells its listeners each offset on the way. c_2 is the offset
 * listener under its shrunk name; a(..) adds either kind.
 */
package android.support.design.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public interface c_2 {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void a(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public void a(c_2 listener) {
        listeners.add(listener::a);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        int target = expanded ? 0 : -getHeight();
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(offset, target).setDuration(300);
            animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
            animator.start();
        } else {
            moveTo(target);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = offset;
            setLayoutParams(params);
        }
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
