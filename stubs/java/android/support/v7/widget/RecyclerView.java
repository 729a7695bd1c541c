/*
 * Stand-in for the support library's RecyclerView. It really creates and binds a holder for each
 * item of its adapter, lays them out through its layout manager inside a scroll view, applies the
 * item decorations' offsets, scrolls (taking part in nested scrolling, so that a coordinator's app
 * bar follows a drag), and tells its scroll listeners.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and binds a holder for every adapter item at once and keeps them all, with no recycling,
 * unlike the library, which binds only the items it lays out; notifyDataSetChanged rebuilds every
 * holder at once, and onScrollStateChanged is never called here.
 */
public class RecyclerView extends FrameLayout {
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recycler;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recycler != null) {
                recycler.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Places the item views: makes the content group and adds each item to it. */
    public abstract static class LayoutManager {
        RecyclerView recycler;

        abstract boolean isVertical();

        abstract ViewGroup createContent(Context context);

        abstract void addItem(ViewGroup content, View item, int position);

        abstract void clear(ViewGroup content);

        /** The last position whose view shows in the scroll view, among the given positions. */
        int lastVisible(List<Integer> positions) {
            int last = -1;
            for (int position : positions) {
                if (recycler.isShown(position)) {
                    last = Math.max(last, position);
                }
            }
            return last;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private LayoutManager layout;
    private Adapter adapter;
    private FrameLayout scroller;
    private ViewGroup content;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layout.recycler = this;
        removeAllViews();
        scroller = layout.isVertical() ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        scroller.setNestedScrollingEnabled(true);
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, x - oldX, y - oldY);
            }
        });
        content = layout.createContent(getContext());
        scroller.addView(content);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fill();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        adapter = newAdapter;
        adapter.recycler = this;
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Every item keeps its own view, so the size hint changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        fill();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Gives the holder even for an item scrolled off screen, whereas the library gives null for an
     * item it has not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        if (layout == null || adapter == null) {
            return;
        }
        layout.clear(content);
        holders.clear();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, holder.itemView, this);
            }
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            MarginLayoutParams margins = params == null
                    ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new MarginLayoutParams(params);
            // Decoration offsets become the item's margins and replace any margins it had, while
            // the library adds them as insets outside the item's own margins.
            margins.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            holder.itemView.setLayoutParams(margins);
            layout.addItem(content, holder.itemView, position);
        }
    }

    /** The item's offset from the top (or left) of the scrolled content. */
    private int offsetOf(View item) {
        int offset = 0;
        for (View view = item; view != content && view != null; view = (View) view.getParent()) {
            offset += layout.isVertical() ? view.getTop() : view.getLeft();
        }
        return offset;
    }

    boolean isShown(int position) {
        View item = holders.get(position).itemView;
        int start = layout.isVertical() ? scroller.getScrollY() : scroller.getScrollX();
        int size = layout.isVertical() ? scroller.getHeight() : scroller.getWidth();
        int top = offsetOf(item);
        int length = layout.isVertical() ? item.getHeight() : item.getWidth();
        return top < start + size && top + length > start;
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < holders.size()) {
            int offset = offsetOf(holders.get(position).itemView);
            scroller.scrollTo(layout.isVertical() ? 0 : offset, layout.isVertical() ? offset : 0);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }
}
