/*
 * Supplies VerticalTabLayout with the tab count and a new TabView for each first-level category,
 * built from that category's name and image.
 */
package com.telrilor.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.telrilor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabView;
import com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout.TabView;

import java.util.List;

/**
 * 一级分类 Tab：每个一级分类一个，显示其图（有图时）与名称
 */
public class CategoryTabAdapter {
    private final Context context;
    private final List<CategoryLevel1> list;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Each call builds a new view, and VerticalTabLayout.setTabAdapter calls it once per position;
     * a category with an empty image gets a text-only tab.
     */
    public CheckableTabView getTab(int position) {
        return new TabView(context, list.get(position).getName(), list.get(position).getImage());
    }
}
