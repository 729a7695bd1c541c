/*
 * Stand-in for RxJava 2's Schedulers under its shrunk name: b() is the io scheduler.
 */
package io.a.i;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a_2 {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
