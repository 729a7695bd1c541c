/*
 * Builds the page of one first-level category from the CategoryLevel1 passed in its arguments: a
 * title with the category name and one inflated item per child, each showing that child's name and
 * image.
 */
package com.telrilor.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.telrilor.shoppingguide.page.index.category.bean.CategoryLevel1;

/**
 * 一个一级分类的页：其各二级分类的图片与名称
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * The category travels in the arguments under the key "level1", which onCreateView reads back,
     * so the page can be rebuilt from its arguments alone.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 level1) {
        Bundle args = new Bundle();
        args.putSerializable("level1", level1);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the fragment to have been made through newInstance; without arguments
        // getArguments returns null.
        CategoryLevel1 level1 = (CategoryLevel1) getArguments().getSerializable("level1");
        View grid = inflater.inflate(R.layout.fragment_category_level2, container, false);
        ((TextView) grid.findViewById(R.id.tv_category_level1_name)).setText(level1.getName());
        ViewGroup items = (ViewGroup) grid.findViewById(R.id.grid_category_level2);
        // A category whose children are null shows only its title, and an empty list has the same
        // result.
        if (level1.getChildren() != null) {
            for (CategoryLevel1 child : level1.getChildren()) {
                // Inflated against the grid without attaching, then added by hand, so each item
                // gets layout params from the grid.
                View item = inflater.inflate(R.layout.item_category_level2, items, false);
                ((TextView) item.findViewById(R.id.tv_category_level2_name)).setText(child.getName());
                ImageLoader.load(child.getImage(), (ImageView) item.findViewById(R.id.img_category_level2));
                items.addView(item);
            }
        }
        return grid;
    }
}
