/*
 * Fragment showing one round's goods list as a page inside IndexDdqNewFragment's pager, filled by
 * IndexDdqListPresenterImpl through the IndexDdqListView getters. newInstance stores the round
 * bean and its index. createView inflates the layout and reads them back, and initView sets up the
 * recycler, then triggers lazyLoad and attaches the refresh and touch listeners. The first load
 * happens only once the page is both prepared and visible; pull-to-refresh reloads with a
 * different code. The float buttons, coordinator and app bar come from IndexDdqNewFragment's
 * static fields, and the touch listener reads its verticalOffset to expand the app bar before a
 * refresh is allowed.
 */
package com.telrilor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.model.RushBuyRoundBean;
import com.telrilor.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.telrilor.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.telrilor.shoppingguide.ui.fragment.base.BaseFragment;
import com.telrilor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.track.ActionTracker;
import com.telrilor.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {
    /**
     * Shared by all instances: any instance's onResume sets 0 and any instance's onPause sets 1,
     * so it reflects the last of those calls among them.
     */
    public static int isPaused = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Raw screen coordinates of the previous touch event; each move subtracts them to get its
     * delta, then overwrites them.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    private String roundShow;
    private IndexDdqListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty bean, which createView replaces with the "page_obj" argument; onVisible
     * reads the argument again if the bean is null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex;
    private int pageNumber = 0;

    /**
     * The index is stored as a boxed Integer through putSerializable, and createView and onVisible
     * read it back with getInt.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int nowIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", nowIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind Views
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields from the view that the base returns; initView and the view
        // getters use them, so they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind view
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires the arguments set by newInstance; round_show is cached because the tracking in
        // onVisible reports it.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        // The layout manager is kept in a field so that lazyLoad can ask it for the last visible
        // position.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared is set before lazyLoad so its guard can pass; the refresh and touch listeners
        // are attached only after this first attempt.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);


        // The listener only tracks drags and toggles refresh; returning false leaves every event
        // to the layout's own handling.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a touch down at y=400 followed by a move to y=430 gives
                        // offsetY=30, a downward drag. If verticalOffset is -120, the app bar is
                        // expanded with animation and refresh is turned off for this drag. At 0,
                        // refresh is turned back on.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // pulling down while the app bar is collapsed expands it first instead of refreshing
                        if (offsetY > 0) {
                            if(IndexDdqNewFragment.verticalOffset < 0){
                                // appBarLayout is a static field of the parent that is null after
                                // its view is destroyed, so this branch relies on the parent's
                                // view being alive.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            }else {

                                // Reached only on downward moves; upward or zero moves leave the
                                // refresh flag as it was last set.
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing is tracked before the view exists. The null check restores the round, its label
        // and its index from the arguments.
        if (isViewCreated) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            // Example: pageIndex 2 is reported as "3"; the "" prefix turns a null roundShow into
            // the text "null" instead of passing null.
            ActionTracker.trackPageShow(getContext(), "" + roundShow);
            ActionTracker.trackEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated && null != roundBean.getRound_show()) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Like the parent, this loads only when the page is both visible and prepared. Position 1
        // is reported first, then replaced by the last visible row if the list already has an
        // adapter.
        if (!isVisibleToUser || !isPrepared) return;
        presenter.updatePosition(1);
        // No adapter means first load: the presenter is initialised and loads with 70004, a
        // different code from onRefresh. An existing adapter instead reports
        // findLastVisibleItemPosition, which is -1 when no row is laid out.
        if (recyclerGoodsList.getAdapter() == null) {
            // mActivity is null while the fragment is detached; then neither init nor loadData
            // runs, and the next lazyLoad tries again.
            if (null != mActivity) {
                presenter.init();
                presenter.loadData(70004);
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same presenter load as the first load, but passes 70001
        // instead of 70004.
        presenter.loadData(70001);
    }

    @Override
    public Activity getActivity() {
        // Returns the activity field held by the base class rather than calling the framework's
        // getter.
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundLabel() {
        // Returns null, as do getRoundDesc and getRoundTip; this page supplies no round text
        // through the interface.
        return null;
    }

    @Override
    public String getRoundDesc() {
        return null;
    }

    @Override
    public String getRoundTip() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These three getters and the coordinator and app bar getters below return the parent
        // IndexDdqNewFragment's static views, so they return null after that fragment's view is
        // destroyed.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
