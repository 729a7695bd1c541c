package com.telrilor.shoppingguide.page.index.ddq.bean;

import com.telrilor.shoppingguide.model.RushBuyRoundBean;

/**
 * 咚咚抢场次（接口的一行即一场）
 */
public class DdqNewListBean extends RushBuyRoundBean {
}
