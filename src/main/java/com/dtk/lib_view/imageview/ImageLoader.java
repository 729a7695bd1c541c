/*
 * Downloads an image on OkHttp's background threads, decodes it, clips it to a rounded rectangle
 * with a radius per corner, and posts the result to the main thread for the ImageView. load and
 * loadWithRadius both funnel into loadWithCorners, and a zero radius means a square corner. One
 * shared client serves all calls; a failed request or an undecodable body leaves the view
 * unchanged.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络图片加载：下载、解码，按需切圆角（单位 dp），在主线程显示
 */
public class ImageLoader {
    /**
     * Shared so all loads reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void load(String url, ImageView view) {
        loadWithCorners(url, view, 0, 0, 0, 0);
    }

    public static void loadWithRadius(String url, ImageView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    /**
     * 圆角顺序：左上、右上、右下、左下
     */
    public static void loadWithCorners(String url, final ImageView view, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        // A null or empty URL returns before any request, leaving the current image.
        if (url == null || url.isEmpty()) {
            return;
        }
        final float density = view.getResources().getDisplayMetrics().density;
        // Path.addRoundRect expects an x and a y radius per corner, so each value is doubled into
        // the eight-entry array.
        final float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        for (int i = 0; i < radii.length; i++) {
            // Converts dp to pixels, e.g. 8 dp at density 2.0 gives 16 px.
            radii[i] *= density;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                response.close();
                Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (source == null) {
                    return;
                }
                final Bitmap rounded = round(source, radii);
                // Views may only be touched on the main thread, hence the post; round runs here,
                // off the main thread.
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(rounded));
            }
        });
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, null);
        return output;
    }
}
