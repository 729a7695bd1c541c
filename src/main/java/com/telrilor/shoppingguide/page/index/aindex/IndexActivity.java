/*
 * Hosts the five bottom tabs of the main screen, each backed by a BaseChildFragment that is
 * created the first time its tab is shown. A click on a tab view maps its id to an index in
 * TAB_IDS and goes through showTab, which hides the previous page, adds or shows the new one,
 * moves the visible hint and re-marks the tab bar. The index in current is shared by showTab,
 * onKeyDown, onNewIntent and onPageRefresh, and onCreate shows tab 0 so it holds a valid index
 * from then on.
 */
package com.telrilor.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.telrilor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.telrilor.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.telrilor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.telrilor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.telrilor.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部 Tab 栏，每个 Tab 一个页面，首次打开时创建；切换时显示其一并告知各页可见与否
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Position in this array is the tab index used by tabs, createTab and onKeyDown, so reordering
     * the ids means changing both switches to match.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_category, R.id.tab_ddq, R.id.tab_nine, R.id.tab_collect};
    /**
     * Slot i stays null until tab i is first shown, and onPageRefresh sets it back to null.
     */
    private final BaseChildFragment[] tabs = new BaseChildFragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, so showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Showing tab 0 builds the home page and sets current, which onKeyDown and onNewIntent
        // read.
        showTab(0);
    }

    /**
     * Index 0 and any index outside 1 to 4 both reach default and yield the home page.
     */
    private BaseChildFragment createTab(int index) {
        switch (index) {
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("ddq");
            case 3:
                return IndexNineNewFragment.newInstance("nine");
            case 4:
                return IndexCollectFragment.newInstance("collect");
            default:
                return IndexHomeNewFragment.newInstance("home");
        }
    }

    @Override
    public void onClick(View v) {
        // The tab ids are distinct, so at most one index matches; a view whose id is not listed
        // changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Clicking the tab already shown does nothing, so its page is not re-added or flagged
        // again.
        if (index == current) {
            return;
        }
        if (current >= 0) {
            getSupportFragmentManager().hide(tabs[current]);
            tabs[current].setUserVisibleHint(false);
        }
        // A null slot means the first show or a page dropped by onPageRefresh, so a fresh page is
        // built and added into the content frame.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            getSupportFragmentManager().add((ViewGroup) findViewById(R.id.frame_index_content), tabs[index]);
        } else {
            getSupportFragmentManager().show(tabs[index]);
        }
        current = index;
        // The hint goes true only on the new page after the old one got false, and the tab bar is
        // then re-marked from the new current.
        tabs[index].setUserVisibleHint(true);
        updateAfterRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only tabs 0 to 3 ask their page; tab 4 and -1 reach default and leave the key to super.
        switch (current) {
            case 0:
                handled = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // The activity's default key handling runs only when the page did not take the key.
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; only the page now shown is
        // told about it.
        setIntent(intent);
        tabs[current].onNewIntent(intent);
    }

    /**
     * 首页下拉刷新：已打开过的其他 Tab 丢弃，再打开时重新加载
     */
    public void onPageRefresh() {
        // The page on screen is kept; every other created page is removed from the fragment
        // manager and its slot cleared, so the next showTab for it goes through createTab again.
        for (int i = 0; i < tabs.length; i++) {
            if (i != current && tabs[i] != null) {
                getSupportFragmentManager().remove(tabs[i]);
                tabs[i] = null;
            }
        }
    }

    /**
     * 底部 Tab 栏：标出当前 Tab
     */
    public void updateAfterRefresh() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == current);
        }
    }
}
