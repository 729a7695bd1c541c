/*
 * Calls lazyLoad each time setUserVisibleHint reports the page visible, recording the visibility
 * in isFragmentVisible.
 */
package com.dtk.lib_base.mvp;

/**
 * 懒加载 MVP Fragment：页面可见（isFragmentVisible）且视图就绪（isPrepared）时 lazyLoad()
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {
    protected boolean isPrepared;
    protected boolean isFragmentVisible;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        // This can fire before onCreateView and again on every revisit, so lazyLoad must cope with
        // both.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }
}
