/*
 * Stand-in for RxJava 2's Consumer under its shrunk name: a(T) is accept(T).
 */
package io.a.d;

import io.reactivex.functions.Consumer;

public interface f<T> extends Consumer<T> {
    void a(T t);

    @Override
    default void accept(T t) {
        a(t);
    }
}
