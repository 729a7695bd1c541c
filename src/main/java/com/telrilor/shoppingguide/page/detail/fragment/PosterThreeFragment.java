/*
 * Fills a three-picture product-sharing poster: one large square picture and two smaller square
 * ones, plus the price and coupon block, channel tag, title, expiry date and QR code area.
 * newInstance stores the bean, picture URLs and QR flag in the fragment arguments. initView sizes
 * the three pictures, reads the arguments back, loads the pictures and passes the bean to
 * setGoodsInfo. After that, the public QR methods let the host toggle, draw or replace the QR
 * image, and getQrImageView returns the view itself.
 */
package com.telrilor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.telrilor.shoppingguide.util.date.DateFormatter;
import com.telrilor.shoppingguide.util.common.DimenUtil;
import com.telrilor.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品海报分享布局海报模板3
 */
public class PosterThreeFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    /**
     * Replaced in initView by the list from the arguments, which is null when the key is absent;
     * the pictures need at least three entries.
     */
    private ArrayList<String> pics = new ArrayList<>();

    private GoodsShareBean goodsBean;

    /**
     * The keys written here must match the ones initView reads back. Arguments, unlike fields, are
     * kept when the system recreates the fragment.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean show) {
        Bundle bundle = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(Constants.INTENT_KEY_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Editing the existing params and re-applying them makes the new size take effect; copying
        // width to height keeps each picture square.
        ViewGroup.LayoutParams lp = posterPic1.getLayoutParams();
        lp.width = DimenUtil.dp2px(260);
        lp.height = lp.width;
        posterPic1.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = posterPic2.getLayoutParams();
        // Each small picture is half the 260dp width minus 20dp. If dp2px scales by 3, then 260dp
        // is 780px, half of that is 390px, and 20dp is 60px, giving a 330px square.
        lp2.width = DimenUtil.dp2px(260) / 2 - DimenUtil.dp2px(20);
        lp2.height = lp2.width;
        posterPic2.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = posterPic3.getLayoutParams();
        lp3.width = DimenUtil.dp2px(260) / 2 - DimenUtil.dp2px(20);
        lp3.height = lp3.width;
        posterPic3.setLayoutParams(lp3);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(Constants.INTENT_KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when there are more than two URLs. With two or fewer, all three
            // views stay empty, and entries past the third are ignored.
            if (pics != null && pics.size() > 2) {
                ImageLoader.loadWithRadius(pics.get(0), posterPic1, 5);
                ImageLoader.loadWithRadius(pics.get(1), posterPic2, 5);
                ImageLoader.loadWithRadius(pics.get(2), posterPic3, 5);
            }
            // A missing flag defaults to false, which hides the QR code and its tip.
            setShowQr(bundle.getBoolean("show", false));
            setGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    private void setGoodsInfo(GoodsShareBean goodsShareBean) {
        // A null bean leaves every text and image view with its layout default.
        if (goodsShareBean != null) {
            /**
             * 优惠券判断：
             * 1. > 0 显示优惠信息：优惠券布局显示，原价显示
             * 2. <= 0 不显示优惠信息：优惠券布局隐藏
             */
            double quan_price = NumberUtil.parseDouble(goodsShareBean.getQuan_price());
            // For example, a quan_price of "5" parses to 5.0 and takes this branch, so the coupon
            // shows the formatted value followed by 元券. A value parsing to 0 or less takes the
            // else branch.
            if (quan_price > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String priceOriginText = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginText);
                // setFlags replaces all paint flags, so the original price keeps only
                // strike-through and anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsShareBean.getPrice());

                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));

            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the rest of the
                // poster does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);

                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");

                tvPrice.setText(goodsShareBean.getPrice());
            }
            // Any is_tmall value other than 1 falls to the second tag image.
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title by 23dp, while later lines start at the
                // left edge; an empty or null title leaves the name view unchanged.
                ss.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dp2px(23), 0), 0, ss.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                tvGoodsName.setText(ss);
            }
            // Multiplying by the long literal 1000L makes the product a long. This turns the end
            // time, read as seconds, into the milliseconds passed to DateFormatter.
            long end_time = goodsBean.getGoods_end_time() * 1000L;
            String limitDateText = DateFormatter.getMonth(end_time) + "月" + DateFormatter.getDay(end_time) + "日前有效";
            tvLimitDate.setText(limitDateText);
        }
    }

    /**
     * 显示二维码异常
     */
    public void showErrorQr() {
        // Only the image changes; the view's visibility stays as it was set before.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 显示二维码
     *
     * @param show
     */
    public void setShowQr(boolean show) {
        // The tip and the QR image always share one visibility; INVISIBLE keeps their space in the
        // poster when hidden.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 生成二维码 并设置二维码view的可见性
     *
     * @param url
     * @param show 是否显示二维码
     */
    public void showQrCode(String url, boolean show) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // With a URL, the code is drawn even when show is false, so the bitmap is already in
            // place if the view is made visible later.
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    /**
     * 获取二维码imageView
     *
     * @return 二维码imageView
     */
    public AppCompatImageView getQrImageView() {
        // Returns the bound field itself, which is null before binding and after unbind.
        return imgQrShare;
    }
}
