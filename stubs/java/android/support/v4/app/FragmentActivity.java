/*
 * Stand-in for the support library's FragmentActivity: a platform Activity whose fragment manager,
 * w_(), follows its resume, pause and destroy.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private h fragments;

    public h w_() {
        if (fragments == null) {
            fragments = new h(this, false);
        }
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        w_().resume();
    }

    @Override
    protected void onPause() {
        w_().pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        w_().destroy();
        super.onDestroy();
    }
}
