/*
 * Serializable so a category, together with its children, can be put into a Bundle by
 * CategoryLevel2Fragment.newInstance.
 */
package com.telrilor.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类：名称、图片与其二级分类（二级分类只用名称与图片）
 */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    /**
     * Null when the category has no children; CategoryLevel2Fragment checks for that.
     */
    private List<CategoryLevel1> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel1> getChildren() {
        return children;
    }
}
