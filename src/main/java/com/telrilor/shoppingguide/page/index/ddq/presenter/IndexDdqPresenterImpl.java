/*
 * Loads the ddq rounds for an IndexDdqView and builds one IndexDdqNewListFragment page per round,
 * titled with that round's display text. bindRounds picks the page whose round equals the current
 * round, selects it without animation and binds the indicator to the same rounds and pager. A
 * failed load shows the error layout, whose button calls loadData again.
 */
package com.telrilor.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.model.RushBuyRoundBean;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.telrilor.shoppingguide.page.index.ddq.IndexDdqView;
import com.telrilor.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.telrilor.shoppingguide.ui.adapter.PageListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢：加载场次，场次指示器与每场一页，选中当前场；已开抢时 Tab 背景为红色
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        RetrofitHelper.call(RetrofitHelper.api().getDdqRounds(RetrofitHelper.params(view.getActivity(), "ddq/rounds")),
                this::bindRounds, e -> {
                    LogUtil.error("IndexDdqPresenterImpl-->" + e);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // The retry listener is set only after a failure, and each new failure
                    // replaces it.
                    view.getErrorReloadButton().setOnClickListener(v -> loadData());
                });
    }

    private void bindRounds(DdqNewDataBean data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // is_started equal to 1 gives a red background; any other value gives gray.
        view.getTabBackgroundLayout().setBackgroundResource(data.getIs_started() == 1 ? R.color.color_red : R.color.color_gray);
        // Copied into a new list typed as the base round bean for the indicator.
        List<RushBuyRoundBean> rounds = new ArrayList<>(data.getList());
        List<IndexDdqNewListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Stays 0 when no round matches, so the first page is selected; if several rounds match,
        // the last one wins.
        int current = 0;
        for (RushBuyRoundBean round : rounds) {
            // getRound must not be null, since equals is called on it.
            if (round.getRound().equals(data.getCurrent_round())) {
                current = pages.size();
            }
            // pages.size() before add is this round's index: with rounds A, B and C where B is
            // current, current becomes 1 and B's page gets index 1.
            pages.add(IndexDdqNewListFragment.newInstance(round, pages.size()));
            titles.add(round.getRound_show());
        }
        view.getViewPager().setAdapter(new PageListAdapter(view.getFragmentManager(), pages, titles));
        // Passing false selects the current round's page without the scroll animation.
        view.getViewPager().setCurrentItem(current, false);
        // Bound last, once the pager already holds its adapter and current page.
        view.getIndicatorView().bind(rounds, view.getViewPager());
    }
}
