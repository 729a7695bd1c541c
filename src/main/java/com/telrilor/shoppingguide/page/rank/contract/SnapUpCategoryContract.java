/*
 * Declares the category contract. Its Model loads, with a Context, an RxJava Observable of a
 * BaseResult wrapping a list of category entities. View2 extends BaseView with one callback that
 * receives those categories.
 */
package com.telrilor.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SnapUpCategoryContract {

    interface Model {
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context
                                                                                     context);
    }

    interface View2 extends BaseView {

        void showCategories(List<SnapUpCategoryEntityPhp> categoryEntityPhpList);
    }
}
