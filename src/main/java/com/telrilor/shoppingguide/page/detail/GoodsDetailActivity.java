/*
 * Goods detail screen: parseIntent takes the detail bean, initViews sets the title and the back
 * and retry buttons, and loadDataIfNeeded requests goods/detail by id. A successful response picks
 * a poster fragment by picture count and gives it the link as a QR code, while a failure replaces
 * the loading view with the retry panel.
 */
package com.telrilor.shoppingguide.page.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.Constants;
import com.telrilor.shoppingguide.model.IntentGoodsDetailBean;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.telrilor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.telrilor.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.telrilor.shoppingguide.ui.activity.base.BaseActivity;
import com.telrilor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;

/**
 * 商品详情：加载商品，显示分享海报（不足三张图用模板 1，三张及以上用模板 3）及商品链接的二维码
 */
public class GoodsDetailActivity extends BaseActivity {
    private IntentGoodsDetailBean intentBean;
    private View loading;
    private View error;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void parseIntent() {
        intentBean = (IntentGoodsDetailBean) mIntent.getSerializableExtra(Constants.INTENT_KEY_BEAN);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(intentBean.getGoodsName());
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        loading = findViewById(R.id.linear_loading);
        error = findViewById(R.id.linear_net_error_reload);
        // Retry reruns the whole load, which first restores the loading view and hides this panel.
        findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadDataIfNeeded());
    }

    @Override
    protected void loadDataIfNeeded() {
        // Resetting both views here serves the first load and each retry alike.
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        RetrofitHelper.call(RetrofitHelper.api().getGoodsDetail(
                RetrofitHelper.params(this, "goods/detail", "id", intentBean.getId())), this::showPoster, e -> {
            LogUtil.error("GoodsDetailActivity-->" + e);
            loading.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        });
    }

    private void showPoster(GoodsShareBean goods) {
        loading.setVisibility(View.GONE);
        // Never null: getPics returns an empty list for a missing field, so goods with no pictures
        // take the one-picture template.
        ArrayList<String> pics = goods.getPics();
        ViewGroup container = (ViewGroup) findViewById(R.id.frame_goods_poster);
        // An empty or null link shows the error QR instead of encoding nothing.
        boolean hasLink = !TextUtils.isEmpty(goods.getLink());
        // Example: two pictures use PosterOneFragment, three or more use PosterThreeFragment; both
        // branches then decide the QR the same way.
        if (pics.size() >= 3) {
            PosterThreeFragment poster = PosterThreeFragment.newInstance(goods, pics, true);
            getSupportFragmentManager().add(container, poster);
            if (hasLink) {
                poster.showQrCode(goods.getLink(), true);
            } else {
                poster.showErrorQr();
            }
        } else {
            PosterOneFragment poster = PosterOneFragment.newInstance(goods, pics, true);
            getSupportFragmentManager().add(container, poster);
            if (hasLink) {
                poster.showQrCode(goods.getLink(), true);
            } else {
                poster.showErrorQr();
            }
        }
    }
}
