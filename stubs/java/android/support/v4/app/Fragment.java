/*
 * Stand-in for the support library's Fragment, under the shrunk names the screens call
 * (p(), aA_(), T_(), C_() ...) and, where the screens use both, the plain ones, each shrunk name
 * calling its plain twin.
 * Its fragment manager h drives the lifecycle from the host activity's.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    h manager;
    private h childManager;
    private Bundle arguments;
    View view;
    private boolean resumed;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Bundle T_() {
        return getArguments();
    }

    public FragmentActivity p() {
        return host;
    }

    public Activity getActivity() {
        return p();
    }

    public Context getContext() {
        return host;
    }

    public Context aA_() {
        return getContext();
    }

    public Resources aj_() {
        return host.getResources();
    }

    public h getFragmentManager() {
        return manager;
    }

    public h s() {
        if (childManager == null) {
            childManager = new h(host, resumed);
        }
        return childManager;
    }

    public View getView() {
        return view;
    }

    /** The pager tells a page whether it is the one shown. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /* attach */
    public void a(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    /* create */
    public void b(Bundle savedInstanceState) {
    }

    /* create view */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /* resume, pause, stop */
    public void C_() {
        resumed = true;
        onResume();
        if (childManager != null) childManager.resume();
    }

    public void onResume() {
    }

    public void B_() {
        resumed = false;
        if (childManager != null) childManager.pause();
        onPause();
    }

    public void onPause() {
    }

    public void ag_() {
    }

    /* destroy view, destroy, detach */
    public void i() {
        if (childManager != null) childManager.destroy();
        onDestroyView();
    }

    public void onDestroyView() {
    }

    public void H_() {
    }

    public void ah_() {
    }
}
