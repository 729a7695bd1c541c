/*
 * Stand-in for the design library's AppBarLayout: a vertical bar that is expanded (offset 0) or
 * collapsed (offset minus its height, moved up out of its coordinator), moving there at once, over a
 * short animation, or step by step as its coordinator's content is dragged, and tells its listeners
 * each offset on the way and at each layout.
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

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    int offset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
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

    /** Moves the bar up by dy (down when negative), between expanded and collapsed; gives how far it moved. */
    int drag(int dy) {
        int newOffset = Math.max(-getHeight(), Math.min(0, offset - dy));
        int moved = offset - newOffset;
        if (moved != 0) {
            moveTo(newOffset);
        }
        return moved;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = offset;
            setLayoutParams(params);
        }
        tellOffset();
    }

    private void tellOffset() {
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        tellOffset();
    }
}
