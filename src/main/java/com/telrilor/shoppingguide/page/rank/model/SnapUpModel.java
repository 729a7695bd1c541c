/*
 * Builds the two snap-up ranking requests as RxJava Observables: one for the category list and one
 * for the ranking of a single category. Each method gets the API from RetrofitHelper and passes it
 * a parameter set keyed by the endpoint path. Callers subscribe to the result, as the list
 * presenter does through RetrofitHelper.call.
 */
package com.telrilor.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.telrilor.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.List;

import io.reactivex.Observable;

/**
 * 疯抢榜接口：分类（snapup/cates）与一个分类的榜单（snapup/list，id 为分类）
 */
public class SnapUpModel implements SnapUpCategoryContract.Model, SnapUpListContract.Model {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context) {
        return RetrofitHelper.api().getSnapUpCates(RetrofitHelper.params(context, "snapup/cates"));
    }

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String card_type) {
        // card_type is passed unchanged as the request's id parameter.
        return RetrofitHelper.api().getSnapUpList(RetrofitHelper.params(context, "snapup/list", "id", card_type));
    }
}
