/*
 * One rush-buy round as Gson fills it: identifier, display time and status text, all strings and
 * read-only in code.
 */
package com.telrilor.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢的一场：场次 id、时间与状态文字
 */
public class RushBuyRoundBean implements Serializable {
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
