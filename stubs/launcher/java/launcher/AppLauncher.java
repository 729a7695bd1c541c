/*
 * The start command's launcher; it plays the device, and is no test (surefire runs it only when
 * asked by name). It starts the stand-in shop API server on a copy of the sample data, points the
 * app at it (shop.api.url), launches an activity under Robolectric, lets the main looper take in
 * the loads, prints the texts on screen and writes a screenshot to target/screens/.
 *
 *   -Dlaunch.activity=<class>   the activity to start (IndexActivity by default)
 *   -Dlaunch.clicks=a,b,...     taps to make in turn: a view id name, id#n for the view of that id
 *                               after the first n shown (counted from 0: id#1 is the second), or
 *                               text:<words> for the view showing those words; an activity a
 *                               tap starts is launched and shown in its turn
 *   -Dlaunch.login=true         signed in before the start
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.telrilor.shoppingguide.util.common.LoginChecker;

import shopapi.ShopApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppLauncher {
    private int shot;

    @Test
    public void launch() throws Exception {
        ShopApiServer server = new ShopApiServer(Device.sampleData(), 0);
        System.setProperty("shop.api.url", server.url());
        try {
            if (Boolean.getBoolean("launch.login")) {
                LoginChecker.signIn(RuntimeEnvironment.getApplication());
            }
            String name = System.getProperty("launch.activity",
                    "com.telrilor.shoppingguide.page.index.aindex.IndexActivity");
            Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)));
            String clicks = System.getProperty("launch.clicks", "");
            for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                View view = Device.find(activity.getWindow().getDecorView(), click.trim());
                System.out.println("== tap " + click + (view == null ? ": not on screen" : ""));
                if (view != null) {
                    Device.tap(view);
                    Device.settle();
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next != null && next.getComponent() != null) {
                        activity = start(next);
                    } else {
                        show(activity);
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    private Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Device.settle();
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": the texts on screen");
        for (String text : Device.texts(decor)) {
            System.out.println("  " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getPath());
    }
}
