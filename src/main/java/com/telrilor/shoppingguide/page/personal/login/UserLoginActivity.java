/*
 * Stand-in for the sign-in service, which can't be had here: a plain screen that signs in on a tap.
 */
package com.telrilor.shoppingguide.page.personal.login;

import android.view.View;

import com.telrilor.shoppingguide.ui.activity.base.PlainActivity;
import com.telrilor.shoppingguide.util.common.LoginChecker;

public class UserLoginActivity extends PlainActivity {
    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected void initContent() {
        textView.setText("登录后可查看消息、签到与收藏");
        button.setText("登录");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            LoginChecker.signIn(this);
            finish();
        });
    }
}
