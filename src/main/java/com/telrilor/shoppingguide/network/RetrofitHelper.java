/*
 * Central network entry point: getApi caches one ShopApi per effective base URL, params builds the
 * signed query map, and call runs a request off the main thread and unwraps BaseResult. A typical
 * request chains all three, as in api().getGoodsList(params(ctx, "collect/list")) passed to call.
 */
package com.telrilor.shoppingguide.network;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsSigner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口：getApi(baseUrl) 给出 ShopApi。设置 shop.api.url（JVM 系统属性）时以它代替代码给出的地址。
 */
public class RetrofitHelper {
    public static final String BASE_URL = "http://api.shop.example/";
    /**
     * Keyed by the URL after the system property override, and guarded by the synchronized lock on
     * getApi.
     */
    private static final Map<String, ShopApi> APIS = new HashMap<>();

    public static synchronized ShopApi getApi(String baseUrl) {
        // The property wins whenever it is set, so every caller gets the same overridden endpoint
        // whatever URL it passes.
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

    public static ShopApi api() {
        return getApi(BASE_URL);
    }

    /**
     * 签名后的请求参数：路由 r，另加成对给出的键、值
     */
    public static Map<String, String> params(Context context, String route, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        // Pairs are read two at a time; an odd trailing key has no value and is dropped, e.g.
        // ("id", "5", "x") adds only id=5.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return ParamsSigner.sign(params, context);
    }

    /**
     * 在 io 线程请求，在主线程回调：status 为 0 时给出 data，否则以 msg 为错误
     */
    public static <T> Disposable call(Observable<BaseResult<T>> request, Consumer<T> onData, Consumer<Throwable> onError) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Transport and parse errors reach onError directly; a non-zero status is
                    // turned into an IOException carrying msg.
                    if (result.getStatus() == 0) {
                        onData.accept(result.getData());
                    } else {
                        onError.accept(new IOException(result.getMsg()));
                    }
                }, onError);
    }
}
