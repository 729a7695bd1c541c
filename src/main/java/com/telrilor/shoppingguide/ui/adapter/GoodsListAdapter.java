/*
 * RecyclerView adapter for goods rows with two modes. Normally a tapped row opens goods detail
 * through GoodsDetailIntentUtil with the adapter's event route. In selecting mode a tap toggles
 * the row's goods id in the selected set and runs the selection listener. Selection is stored by
 * goods id, not by position, and is cleared whenever the list or the mode changes.
 */
package com.telrilor.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.telrilor.shoppingguide.util.intent.GoodsDetailIntentUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表：图、标题、券后价、券；点一行打开商品详情。选择模式下点一行勾选它（收藏管理）。
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    private final Activity activity;
    private final String eventRoute;
    /**
     * setGoods replaces this list without copying it, and getGoods returns the same list.
     */
    private List<NormGoodsBean> goods = new ArrayList<>();
    private boolean selecting;
    /**
     * Goods ids of checked rows in the order they were checked; because it is a set, each id
     * counts once.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private Runnable selectionListener;

    public GoodsListAdapter(Activity activity, String eventRoute) {
        this.activity = activity;
        this.eventRoute = eventRoute;
    }

    public void setGoods(List<NormGoodsBean> list) {
        // A null list becomes an empty one, so getItemCount never sees null.
        goods = list == null ? new ArrayList<>() : list;
        // Clearing here stops selections from the previous list carrying over.
        selected.clear();
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }

    /**
     * Both entering and leaving selecting mode start from an empty selection. The listener runs on
     * every toggle in selecting mode, so it must be non-null whenever on is true.
     */
    public void setSelecting(boolean on, Runnable listener) {
        selecting = on;
        selectionListener = listener;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so later toggles and clears show through it.
     */
    public Set<String> getSelected() {
        return selected;
    }

    /**
     * Replaces the selection with the ids from the given list; duplicate ids collapse to one
     * entry.
     */
    public void select(List<NormGoodsBean> list) {
        selected.clear();
        for (NormGoodsBean each : list) {
            selected.add(each.getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final NormGoodsBean item = goods.get(position);
        ImageLoader.loadWithRadius(item.getImage(), holder.image, 4);
        holder.title.setText(item.getTitle());
        holder.price.setText("¥" + NumberUtil.formatPrice(item.getPrice()));
        // The coupon is shown only when its parsed value is above zero, but its text is set even
        // when it is hidden.
        boolean hasCoupon = NumberUtil.parseDouble(item.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(NumberUtil.formatPrice(item.getQuan_price()) + "元券");
        holder.invalid.setVisibility(item.getIs_invalid() == 1 ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // Checked state is recomputed from the id set on every bind, since holders are recycled
        // across rows.
        holder.check.setChecked(selected.contains(item.getId()));
        holder.itemView.setOnClickListener(v -> {
            if (!selecting) {
                GoodsDetailIntentUtil.startGoodsDetail(activity, item, eventRoute);
                return;
            }
            // Toggle: remove returns true when the id was selected, which unchecks it; otherwise
            // the id is added.
            if (!selected.remove(item.getId())) {
                selected.add(item.getId());
            }
            holder.check.setChecked(selected.contains(item.getId()));
            selectionListener.run();
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView image;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView invalid;
        final CheckBox check;

        GoodsHolder(View itemView) {
            super(itemView);
            image = (SuperDraweeView) itemView.findViewById(R.id.img_goods);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            invalid = (TextView) itemView.findViewById(R.id.tv_goods_invalid);
            check = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        }
    }
}
