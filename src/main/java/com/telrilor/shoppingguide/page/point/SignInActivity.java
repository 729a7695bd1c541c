/*
 * Sign-in screen: PlainActivity shows the title "签到", and initContent sets the inherited text view
 * to the daily points message.
 */
package com.telrilor.shoppingguide.page.point;

import com.telrilor.shoppingguide.ui.activity.base.PlainActivity;

/**
 * 签到
 */
public class SignInActivity extends PlainActivity {
    @Override
    protected String getTitleText() {
        return "签到";
    }

    @Override
    protected void initContent() {
        textView.setText("每日签到领积分");
    }
}
