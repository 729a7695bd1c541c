/*
 * Pairs a Model that loads one ranking response, as an Observable of BaseResult keyed by a
 * card_type string, with the View2 callback that SnapUpListFragment implements to render it.
 */
package com.telrilor.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

public interface SnapUpListContract {

    interface Model {
        Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList
                (Context context, String card_type);
    }

    interface View2 extends BaseView {

        void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntityPhp);
    }
}
