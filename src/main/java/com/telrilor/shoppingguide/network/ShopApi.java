package com.telrilor.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.telrilor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.telrilor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.telrilor.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.telrilor.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.telrilor.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.telrilor.shoppingguide.page.index.home.bean.HomeHeaderBean;
import com.telrilor.shoppingguide.page.index.home.bean.HomePickBean;
import com.telrilor.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 商城接口：每个请求都是对接口地址的 GET，签名后的参数为查询串，其中 r 为路由
 */
public interface ShopApi {
    /** list/cates：超级分类 */
    @GET(".")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    /** home/config */
    @GET(".")
    Observable<BaseResult<HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> params);

    /** home/cates */
    @GET(".")
    Observable<BaseResult<List<HomeCategoryBean>>> getHomeCates(@QueryMap Map<String, String> params);

    /** home/header */
    @GET(".")
    Observable<BaseResult<HomeHeaderBean>> getHomeHeader(@QueryMap Map<String, String> params);

    /** home/pick */
    @GET(".")
    Observable<BaseResult<HomePickBean>> getHomePick(@QueryMap Map<String, String> params);

    /** ddq/goods, nine/goods, collect/list: 商品列表 */
    @GET(".")
    Observable<BaseResult<List<NormGoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    /** goods/detail */
    @GET(".")
    Observable<BaseResult<GoodsShareBean>> getGoodsDetail(@QueryMap Map<String, String> params);

    /** ddq/rounds：咚咚抢场次 */
    @GET(".")
    Observable<BaseResult<DdqNewDataBean>> getDdqRounds(@QueryMap Map<String, String> params);

    /** nine/page：9.9 页的导航入口与 Tab */
    @GET(".")
    Observable<BaseResult<NinePageBean>> getNinePage(@QueryMap Map<String, String> params);

    /** collect/delete：删除收藏（ids 以逗号分隔） */
    @GET(".")
    Observable<BaseResult<Object>> deleteCollect(@QueryMap Map<String, String> params);

    /** snapup/cates：疯抢榜分类 */
    @GET(".")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCates(@QueryMap Map<String, String> params);

    /** snapup/list：一个分类的榜单 */
    @GET(".")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);
}
