/*
 * FragmentPagerAdapter over fixed lists: page i is pages.get(i) and its title is titles.get(i).
 * The page count comes from pages alone, so titles needs at least as many entries, or getPageTitle
 * throws IndexOutOfBoundsException.
 */
package com.telrilor.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 分页：给定的各页与其标题
 */
public class PageListAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> pages;
    private final List<String> titles;

    public PageListAdapter(FragmentManager manager, List<? extends Fragment> pages, List<String> titles) {
        super(manager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
