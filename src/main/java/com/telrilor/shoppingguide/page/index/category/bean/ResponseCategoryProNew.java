package com.telrilor.shoppingguide.page.index.category.bean;

import com.dtk.lib_base.entity.BaseResult;

import java.util.List;

/**
 * 超级分类接口返回
 */
public class ResponseCategoryProNew extends BaseResult<List<CategoryLevel1>> {
}
