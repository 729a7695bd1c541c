/*
 * Read-only holder of the two goods lists, of which HomePickPresenter shows one at a time.
 */
package com.telrilor.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * 首页精选：「发现」与「精选」两组商品
 */
public class HomePickBean {
    private List<NormGoodsBean> find;
    private List<NormGoodsBean> picked;

    public List<NormGoodsBean> getFind() {
        return find;
    }

    public List<NormGoodsBean> getPicked() {
        return picked;
    }
}
