package com.telrilor.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口：getApi(baseUrl) 给出 ShopApi。设置 shop.api.url（JVM 系统属性）时以它代替代码给出的地址。
 */
public class RetrofitHelper {
    private static final Map<String, ShopApi> APIS = new HashMap<>();

    public static synchronized ShopApi getApi(String baseUrl) {
        String url = System.getProperty("shop.api.url", baseUrl);
        ShopApi api = APIS.get(url);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ShopApi.class);
            APIS.put(url, api);
        }
        return api;
    }
}
