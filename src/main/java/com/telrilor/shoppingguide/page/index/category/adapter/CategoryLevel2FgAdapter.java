/*
 * Feeds a pager one CategoryLevel2Fragment per first-level category, with each page built from the
 * list entry at its position.
 */
package com.telrilor.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.telrilor.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.telrilor.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.List;

/**
 * 二级分类分页：每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private List<CategoryLevel1> list;

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel1> list, ViewPager pager, String pageName) {
        super(manager);
        this.list = list;
    }

    /**
     * Replaces the list and tells the pager to update; FragmentPagerAdapter can keep pages it
     * already created for existing positions.
     */
    public void setData(List<CategoryLevel1> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is the page count.
        return list.size();
    }
}
