/*
 * Stand-in for RxJava 2's Observable under its shrunk name f_2: an io.reactivex.Observable that
 * hands each subscriber on to the observable it wraps.
 */
package io.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class f_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public f_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
