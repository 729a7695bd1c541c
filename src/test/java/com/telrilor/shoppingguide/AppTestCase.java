package com.telrilor.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import launcher.Device;
import shopapi.ShopApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens under Robolectric against the stand-in API server on a fresh copy of the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Path data;
    protected ShopApiServer server;

    @Before
    public void startServer() throws Exception {
        data = Device.sampleData();
        server = new ShopApiServer(data, 0);
        System.setProperty("shop.api.url", server.url());
    }

    @After
    public void closeServer() {
        server.stop();
    }

    /** Stops the server, and gives a step that starts it again on the same port. */
    protected Restart stopServer() {
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/", "$1"));
        server.stop();
        return () -> server = new ShopApiServer(data, port);
    }

    protected interface Restart {
        void run() throws Exception;
    }

    /** Changes what the server answers to the route: the old words in data/<route>.json become the new. */
    protected void changeServed(String route, String old, String now) throws Exception {
        Path file = data.resolve(route + ".json");
        Files.write(file, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(old, now)
                .getBytes(StandardCharsets.UTF_8));
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The start screen, once its home tab shows goods. */
    protected static IndexActivity startIndex() throws InterruptedException {
        IndexActivity activity = start(IndexActivity.class);
        waitFor(() -> activity.findViewById(R.id.tv_goods_title) != null);
        return activity;
    }

    /** Opens the start screen's tab, waits until loaded holds, then leaves the screen and lets answers in flight arrive. */
    protected static void openThenLeave(int tab, BooleanSupplier loaded) throws InterruptedException {
        ActivityController<IndexActivity> screen = Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> screen.get().findViewById(R.id.tv_goods_title) != null);
        Device.tap(screen.get().findViewById(tab));
        waitFor(loaded);
        screen.pause().stop().destroy();
        Device.settle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", Device.waitFor(done, 10000));
    }

    /** Waits until the activity shows the text. */
    protected static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> Device.texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The shown view an id name, id#n (n counted from 0) or text:<words> names. */
    protected static View shown(Activity activity, String what) {
        View view = Device.find(activity.getWindow().getDecorView(), what);
        assertNotNull(what + " not on screen", view);
        return view;
    }

    protected static void tap(Activity activity, String what) throws InterruptedException {
        Device.tap(shown(activity, what));
        Device.waitFor(() -> false, 300);
    }

    /**
     * A finger on the view, put down inside its top edge (dy > 0) or its bottom edge (dy < 0), moving by
     * dy a pixel a move, or until done holds, then lifted after a rest (so that nothing flings).
     */
    protected static void drag(View view, int dy, BooleanSupplier done) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = dy > 0 ? at[1] + 10 : at[1] + view.getHeight() - 10;
        View window = view.getRootView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        int step = 0;
        while (step < Math.abs(dy) && !done.getAsBoolean()) {
            step++;
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step, MotionEvent.ACTION_MOVE,
                    x, y + Math.signum(dy) * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + step + 500, MotionEvent.ACTION_UP,
                x, y + Math.signum(dy) * step, 0));
    }

    /** A finger's pull down on the list. */
    protected static void pull(View list) {
        drag(list, 200, () -> false);
    }

    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
