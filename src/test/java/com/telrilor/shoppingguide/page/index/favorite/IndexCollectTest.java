/*
 * Robolectric tests of the start screen's favourites tab, signed in through LoginChecker or signed
 * out. Signed out, the tab starts the sign-in screen only on its first show and shows the
 * not-signed-in layout. Signed in, it lists five served favourites, deletes the selected ones both
 * on screen and on the server, selects the invalid ones or all of them, and recovers from a failed
 * load through reload. The server is queried directly to see what it keeps after a delete.
 */
package com.telrilor.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;
import com.telrilor.shoppingguide.page.personal.login.UserLoginActivity;
import com.telrilor.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import launcher.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndexCollectTest extends AppTestCase {

    private static RecyclerView list(IndexActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.index_collect_top_base).findViewById(R.id.swipe_target);
    }

    /**
     * Signing in must come before the screen starts so that the tab's first show sees it; signed
     * out, the method returns without waiting for any load.
     */
    private IndexActivity openCollect(boolean signedIn) throws Exception {
        if (signedIn) {
            LoginChecker.signIn(RuntimeEnvironment.getApplication());
        }
        IndexActivity activity = startIndex();
        Device.tap(activity.findViewById(R.id.tab_collect));
        if (signedIn) {
            waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
            Device.settle(); // the tab loads twice on its first show: the second answer ends manage mode
        }
        return activity;
    }

    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutTheTabAsksForTheSignInOnceAndShowsTheNotSignedInLayout() throws Exception {
        IndexActivity activity = openCollect(false);
        // The first show starts UserLoginActivity. Going home and back starts nothing, and only
        // btn_to_login starts it again.
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
        Device.tap(activity.findViewById(R.id.tab_home));
        Device.tap(activity.findViewById(R.id.tab_collect));
        assertNull(nextStarted(activity));
        tap(activity, "btn_to_login");
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void deletingTwoSelectedFavouritesLeavesTheOthersHereAndOnTheServer() throws Exception {
        IndexActivity activity = openCollect(true);
        assertEquals(5, list(activity).getAdapter().getItemCount());
        // Enters manage mode and taps rows 0 and 1 to select them; deleting them leaves 5 - 2 = 3
        // rows.
        tap(activity, "linear_collect_manage");
        Device.tap(list(activity).findViewHolderForAdapterPosition(0).itemView);
        Device.tap(list(activity).findViewHolderForAdapterPosition(1).itemView);
        tap(activity, "linear_collect_delete");
        waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
        assertFalse(Device.texts(activity.getWindow().getDecorView()).contains("加厚保暖羽绒服 女款中长款"));
        // Reads collect/list straight from the server. The "\A" delimiter makes the whole body one
        // token, and the quoted ids match JSON string values: 101 and 103 must be gone and 104
        // kept.
        try (InputStream in = new URL(server.url() + "?r=collect/list").openStream()) {
            String served = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertFalse(served.contains("\"101\"") || served.contains("\"103\""));
            assertTrue(served.contains("\"104\""));
        }
    }

    @Test
    public void selectInvalidPicksJustTheInvalidOnesAndShowsTheirCount() throws Exception {
        IndexActivity activity = openCollect(true);
        tap(activity, "linear_collect_manage");
        // Selecting the invalid ones checks 2 of the 5 rows.
        tap(activity, "linear_invalid_cbx");
        assertEquals("2", text(activity, R.id.tv_collect_invalid_num));
        assertEquals("5", text(activity, R.id.tv_collect_all_num));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_collect_invalid)).isChecked());
        // Each row's checkbox must be checked exactly when its invalid label is visible.
        for (int i = 0; i < 5; i++) {
            View row = list(activity).findViewHolderForAdapterPosition(i).itemView;
            boolean invalid = row.findViewById(R.id.tv_goods_invalid).getVisibility() == View.VISIBLE;
            assertEquals(invalid, ((CheckBox) row.findViewById(R.id.checkbox_goods)).isChecked());
        }
        // Selecting all checks the all box and unchecks the invalid box.
        tap(activity, "linear_all_cbx");
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_collect_all)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox_collect_invalid)).isChecked());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        LoginChecker.signIn(RuntimeEnvironment.getApplication());
        IndexActivity activity = startIndex();
        Restart restart = stopServer();
        Device.tap(activity.findViewById(R.id.tab_collect));
        View error = activity.findViewById(R.id.index_collect_top_base).findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        Device.settle(); // the first show's second load fails too: its answer must not come after the reload's
        restart.run();
        Device.tap(error.findViewById(R.id.btn_net_error_reload));
        // Five rows and an error layout that is GONE show that the reload reached the restarted
        // server.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
    }
}
