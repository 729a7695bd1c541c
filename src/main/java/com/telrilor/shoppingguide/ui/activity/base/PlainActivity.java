/*
 * Simple page template on activity_plain. initViews wires the back button to finish, looks up the
 * shared text view and button, sets the title from getTitleText, and only then calls initContent,
 * so subclasses can use textView and button there.
 */
package com.telrilor.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;

/**
 * 简单页面：标题栏（返回）与一段文字，按需一个按钮
 */
public abstract class PlainActivity extends BaseActivity {
    protected TextView textView;
    protected Button button;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        textView = (TextView) findViewById(R.id.tv_plain_text);
        button = (Button) findViewById(R.id.btn_plain);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(getTitleText());
        initContent();
    }

    protected abstract String getTitleText();

    protected abstract void initContent();
}
