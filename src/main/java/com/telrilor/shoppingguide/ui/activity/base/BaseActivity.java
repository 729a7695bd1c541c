/*
 * Base activity that fixes the setup order in onCreate: inflate the layout from getLayoutId, bind
 * ButterKnife views, store the launch intent, then call parseIntent, initPresenter, initViews and
 * loadDataIfNeeded in that order. Subclasses must supply the layout and initViews; the other hooks
 * do nothing unless overridden.
 */
package com.telrilor.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局 getLayoutId()，绑定视图，parseIntent()，initPresenter()，initViews(..)，loadDataIfNeeded()
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent mIntent;
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        mIntent = getIntent();
        parseIntent();
        initPresenter();
        initViews(savedInstanceState);
        loadDataIfNeeded();
    }

    public abstract int getLayoutId();

    protected void parseIntent() {
    }

    public void initPresenter() {
    }

    public abstract void initViews(Bundle savedInstanceState);

    protected void loadDataIfNeeded() {
    }

    @Override
    public void onClick(View v) {
    }
}
