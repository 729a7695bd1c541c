/*
 * Stand-in for the support library's LinearLayoutManager: items in one row or column.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays every item into one LinearLayout row or column; reverseLayout is ignored in this stub,
 * unlike the library, which then lays items from the end.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final int orientation;
    private final List<Integer> positions = new ArrayList<>();

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    @Override
    ViewGroup createContent(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(isVertical() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return content;
    }

    @Override
    void addItem(ViewGroup content, View item, int position) {
        positions.add(position);
        content.addView(item);
    }

    @Override
    void clear(ViewGroup content) {
        content.removeAllViews();
        positions.clear();
    }

    public int findLastVisibleItemPosition() {
        return lastVisible(positions);
    }
}
