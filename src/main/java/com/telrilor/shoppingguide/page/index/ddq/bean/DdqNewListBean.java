package com.telrilor.shoppingguide.page.index.ddq.bean;

/**
 * 咚咚抢场次：场次 id、显示时间、状态文字
 */
public class DdqNewListBean {
    private String round;
    private String round_show;
    private String status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getStatus() {
        return status;
    }
}
