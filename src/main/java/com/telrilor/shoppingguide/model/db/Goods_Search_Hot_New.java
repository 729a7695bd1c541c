/*
 * Gson-filled hot search keyword with its assign flag, read only through getters.
 */
package com.telrilor.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热搜词；assign 为 1 的词显示在搜索框里
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
