package com.telrilor.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.a.f_2;

/**
 * Loads one ranked snap-up list and hands it to the view.
 */
public interface SnapUpListContract {

    interface Model {
        f_2<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList
                (Context context, String card_type);
    }

    interface View2 extends BaseView {

        void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntityPhp);
    }
}
