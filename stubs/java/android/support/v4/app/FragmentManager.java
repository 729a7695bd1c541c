/*
 * Stand-in for the support library's FragmentManager. It adds a fragment's view to
 * a container, shows and hides it, and drives each fragment's lifecycle from its activity's:
 * attach, create, create view, resume / pause, stop, destroy view, destroy, detach.
 */
package android.support.v4.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity host, boolean resumed) {
        this.host = host;
        this.resumed = resumed;
    }

    /** Attaches and creates the fragment, and puts its view into the container. */
    public void add(ViewGroup container, Fragment fragment) {
        fragments.add(fragment);
        fragment.host = host;
        fragment.manager = this;
        fragment.onAttach((Context) host);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.performResume();
        }
    }

    /** Takes the fragment down to detached and its view out of its container. */
    public void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) {
            return;
        }
        if (resumed) {
            fragment.performPause();
        }
        fragment.onStop();
        fragment.performDestroyView();
        fragment.onDestroy();
        fragment.onDetach();
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        fragment.host = null;
    }

    public void show(Fragment fragment) {
        if (fragment.view != null) {
            fragment.view.setVisibility(View.VISIBLE);
        }
    }

    public void hide(Fragment fragment) {
        if (fragment.view != null) {
            fragment.view.setVisibility(View.GONE);
        }
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    void resume() {
        resumed = true;
        for (Fragment fragment : getFragments()) {
            fragment.performResume();
        }
    }

    void pause() {
        resumed = false;
        for (Fragment fragment : getFragments()) {
            fragment.performPause();
        }
    }

    void destroy() {
        for (Fragment fragment : getFragments()) {
            remove(fragment);
        }
    }
}
