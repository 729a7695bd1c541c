/*
 * Stand-in for the support library's StaggeredGridLayoutManager: items dealt in turn to a number
 * of columns of their own heights.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    private final int spanCount;
    private final List<List<Integer>> spans = new ArrayList<>();

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    @Override
    boolean isVertical() {
        return true;
    }

    @Override
    ViewGroup createContent(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < spanCount; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            content.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            spans.add(new ArrayList<>());
        }
        return content;
    }

    @Override
    void addItem(ViewGroup content, View item, int position) {
        spans.get(position % spanCount).add(position);
        ((ViewGroup) content.getChildAt(position % spanCount)).addView(item);
    }

    @Override
    void clear(ViewGroup content) {
        for (int i = 0; i < spanCount; i++) {
            ((ViewGroup) content.getChildAt(i)).removeAllViews();
            spans.get(i).clear();
        }
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        int[] last = into != null && into.length >= spanCount ? into : new int[spanCount];
        for (int i = 0; i < spanCount; i++) {
            last[i] = lastVisible(spans.get(i));
        }
        return last;
    }
}
