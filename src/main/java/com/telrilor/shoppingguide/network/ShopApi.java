package com.telrilor.shoppingguide.network;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 商城接口：每个请求都是对接口地址的 GET，签名后的参数为查询串，其中 r 为路由
 */
public interface ShopApi {
}
