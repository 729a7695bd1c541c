/*
 * Stand-in for RxAndroid's AndroidSchedulers under its shrunk name: a() is the main-thread
 * scheduler, which posts to a Handler on the main Looper.
 */
package io.a.a.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a_2 {
    public static Scheduler a() {
        return Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
    }
}
