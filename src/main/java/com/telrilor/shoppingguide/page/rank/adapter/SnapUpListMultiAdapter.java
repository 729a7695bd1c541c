/*
 * Adapter for a snap-up ranking list. Item type 1 is the head row with a banner, the time left and
 * ranks 1 to 3; type 2 is one ranked row; one footer row follows the data. While endText is null,
 * binding the footer asks the load-more listener for the next page, and loadMoreEnd sets the text
 * that stops this. Taps on goods go to the child click listener with the adapter position, and
 * taps on the footer go to the retry listener.
 */
package com.telrilor.shoppingguide.page.rank.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.telrilor.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * 疯抢榜：榜首一行（头图、距截止的剩余时间与第 1 至 3 名），其后每名一行，末尾一行为加载完的提示（点它重新加载）
 */
public class SnapUpListMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemChildClickListener {
        void onItemChildClick(SnapUpListMultiAdapter adapter, View view, int position);
    }

    public interface RetryListener {
        void onRetry();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Footer type. Types 1 and 2 come from each item's getItemType.
     */
    private static final int TYPE_FOOTER = 3;
    /**
     * Slot views for ranks 1, 2 and 3 in the head row, in rank order.
     */
    private static final int[] RANK_BASES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private List<SnapUpListMultiItemPhp> data;
    private OnItemChildClickListener childClickListener;
    private RetryListener retryListener;
    private RequestLoadMoreListener loadMoreListener;
    /**
     * null means more pages may load. Any text marks the end and is shown in the footer.
     */
    private String endText;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        this.data = data;
    }

    public List<SnapUpListMultiItemPhp> getData() {
        return data;
    }

    public void setNewData(List<SnapUpListMultiItemPhp> newData) {
        // Replacing the data clears the end marker, so loading more can start again.
        data = newData;
        endText = null;
        notifyDataSetChanged();
    }

    public void loadMoreEnd(String text) {
        endText = text;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    @Override
    public int getItemCount() {
        // Empty data shows nothing, not even the footer. Otherwise one footer row is added, so 5
        // items give 6 rows.
        return data.isEmpty() ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to data.size() is the footer.
        return position == data.size() ? TYPE_FOOTER : data.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 2 uses the footer layout.
        int layout = viewType == 1 ? R.layout.item_snap_up_head
                : viewType == 2 ? R.layout.item_snap_up_row : R.layout.item_snap_up_footer;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View item = holder.itemView;
        if (position == data.size()) {
            ((TextView) item).setText(endText);
            // Called without a null check, so the retry listener must be set before the footer can
            // be tapped.
            item.setOnClickListener(v -> retryListener.onRetry());
            // Binding the footer with no end text requests the next page.
            if (endText == null && loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        SnapUpListMultiItemPhp row = data.get(position);
        if (row.getItemType() == 1) {
            SnapUpListItemEntityPhp head = row.getRankTopSnap();
            ImageView banner = (ImageView) item.findViewById(R.id.img_snap_up_banner);
            banner.setVisibility(TextUtils.isEmpty(head.getBanner()) ? View.GONE : View.VISIBLE);
            ImageLoader.load(head.getBanner(), banner);
            // With deadline 100000 and server time 3000, 97000 seconds remain, shown as 1 day, 2
            // hours and 56 minutes.
            long secondsLeft = head.getDeadline() - head.getServer_time();
            TextView timeLeft = (TextView) item.findViewById(R.id.tv_snap_up_time_left);
            // Hidden when the server time is 0 or less, or when the deadline has passed. The text
            // is set either way.
            timeLeft.setVisibility(head.getServer_time() > 0 && secondsLeft > 0 ? View.VISIBLE : View.GONE);
            timeLeft.setText("距结束还剩 " + secondsLeft / 86400 + "天" + secondsLeft % 86400 / 3600 + "小时"
                    + secondsLeft % 3600 / 60 + "分");
            List<NormGoodsBean> tops = head.getData();
            for (int i = 0; i < RANK_BASES.length; i++) {
                View base = item.findViewById(RANK_BASES[i]);
                // INVISIBLE keeps an empty slot's space, so the remaining ranks stay in their
                // places.
                base.setVisibility(i < tops.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < tops.size()) {
                    bindGoods(base, tops.get(i), i + 1, position);
                }
            }
        } else {
            // With the head row at position 0 holding ranks 1 to 3, row position 1 shows rank 4.
            bindGoods(item, row.getRankListSnap(), position + 3, position);
        }
    }

    private void bindGoods(View view, NormGoodsBean goods, int rank, int position) {
        ((TextView) view.findViewById(R.id.tv_rank_no)).setText(String.valueOf(rank));
        ((TextView) view.findViewById(R.id.tv_rank_title)).setText(goods.getTitle());
        ((TextView) view.findViewById(R.id.tv_rank_price)).setText("¥" + NumberUtil.formatPrice(goods.getPrice()));
        ImageLoader.loadWithRadius(goods.getImage(), (ImageView) view.findViewById(R.id.img_rank), 4);
        // Passes the adapter position, not the rank, so all three head slots report the head row's
        // position. The child click listener must be set before a tap.
        view.setOnClickListener(v -> childClickListener.onItemChildClick(this, v, position));
    }
}
