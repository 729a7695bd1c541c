/*
 * Horizontal RecyclerView that shows one cell per rush-buy round and stays in step with a
 * ViewPager. bind stores the rounds and the pager and installs an adapter. Each cell shows the
 * round's time and status, is marked selected when its position is the pager's current item, and
 * moves the pager when tapped. bind then adds a page listener that rebinds all cells and scrolls
 * to the new page.
 */
package com.telrilor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 横排场次指示器，与 ViewPager 绑定：点一场翻到它，翻页时选中对应场次
 */
public class RecyclerIndicatorView extends RecyclerView {
    private List<RushBuyRoundBean> rounds;
    private ViewPager pager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout manager is set in the constructor, so the view is horizontal even before
        // bind.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Each call adds another page listener to the pager. Cell positions are used as page indexes,
     * so the round list should line up with the pager's pages.
     */
    public void bind(List<RushBuyRoundBean> roundList, ViewPager viewPager) {
        rounds = roundList;
        pager = viewPager;
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ddq_round, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time)).setText(rounds.get(position).getRound_show());
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_status)).setText(rounds.get(position).getStatus());
                holder.itemView.setSelected(position == pager.getCurrentItem());
                // Rebinding every cell on each page change refreshes the selected state this
                // listener depends on.
                holder.itemView.setOnClickListener(v -> pager.setCurrentItem(position));
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                getAdapter().notifyDataSetChanged();
                // Posting makes the scroll run after the rebind that notifyDataSetChanged
                // triggers.
                post(() -> scrollToPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
