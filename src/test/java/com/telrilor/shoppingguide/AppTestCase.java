package com.telrilor.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    protected static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", Device.waitFor(done, 10000));
    }

    /** The shown view an id name, id#n or text:<words> names. */
    protected static View shown(Activity activity, String what) {
        View view = Device.find(activity.getWindow().getDecorView(), what);
        assertNotNull(what + " not on screen", view);
        return view;
    }

    protected static void tap(Activity activity, String what) throws InterruptedException {
        Device.tap(shown(activity, what));
        Device.waitFor(() -> false, 300);
    }

    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
