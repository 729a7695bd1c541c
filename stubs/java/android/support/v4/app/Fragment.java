/*
 * Stand-in for the support library's Fragment. Its fragment manager drives the lifecycle from the
 * host activity's: onAttach, onCreate, onCreateView, onResume / onPause, onStop, onDestroyView,
 * onDestroy, onDetach; a child fragment manager follows its fragment's resume, pause and view.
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
    FragmentManager manager;
    private FragmentManager childManager;
    private Bundle arguments;
    View view;
    private boolean resumed;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public FragmentManager getFragmentManager() {
        return manager;
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(host, resumed);
        }
        return childManager;
    }

    public View getView() {
        return view;
    }

    /** The pager tells a page whether it is the one shown. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    void performResume() {
        resumed = true;
        onResume();
        if (childManager != null) childManager.resume();
    }

    public void onResume() {
    }

    void performPause() {
        resumed = false;
        if (childManager != null) childManager.pause();
        onPause();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    void performDestroyView() {
        if (childManager != null) childManager.destroy();
        onDestroyView();
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
