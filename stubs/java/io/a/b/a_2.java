/*
 * Stand-in for RxJava 2's CompositeDisposable under its shrunk name. The screens only create it.
 */
package io.a.b;

public class a_2 {
}
