/*
 * Message screen: PlainActivity shows the title "消息", and initContent adds no content of its own.
 */
package com.telrilor.shoppingguide.page.personal.msg;

import com.telrilor.shoppingguide.ui.activity.base.PlainActivity;

/**
 * 消息
 */
public class MessageActivity extends PlainActivity {
    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    protected void initContent() {
    }
}
