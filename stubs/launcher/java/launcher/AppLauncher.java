/*
 * The start command's launcher; it plays the device, and is no test (surefire runs it only when
 * asked by name). It starts the stand-in shop API server on a copy of the sample data, points the
 * app at it (shop.api.url), launches an activity under Robolectric, lets the main looper take in
 * the loads, prints the texts on screen and writes a screenshot to target/screens/.
 *
 *   -Dlaunch.activity=<class>   the activity to start (IndexActivity by default)
 *   -Dlaunch.clicks=a,b,...     taps to make in turn: a view id name, id#n for the n-th view of that
 *                               id, or text:<words> for the view showing those words; an activity a
 *                               tap starts is launched and shown in its turn
 *   -Dlaunch.login=true         signed in before the start
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import shopapi.ShopApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppLauncher {
    private int shot;

    @Test
    public void launch() throws Exception {
        ShopApiServer server = new ShopApiServer(sampleData(), 0);
        System.setProperty("shop.api.url", server.url());
        try {
            if (Boolean.getBoolean("launch.login")) {
                RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                        .putBoolean("logged_in", true).commit();
            }
            String name = System.getProperty("launch.activity",
                    "com.telrilor.shoppingguide.page.index.aindex.IndexActivity");
            Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)));
            String clicks = System.getProperty("launch.clicks", "");
            for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                View view = find(activity.getWindow().getDecorView(), click.trim());
                System.out.println("== tap " + click + (view == null ? ": not on screen" : ""));
                if (view != null) {
                    tap(view);
                    settle();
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
        settle();
        show(activity);
        return activity;
    }

    private static Path sampleData() throws Exception {
        Path from = Paths.get("stubs/shop-api/data").toAbsolutePath();
        Path to = Files.createTempDirectory("shop-api");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        return to;
    }

    /** Lets the loads answer: runs the main looper's messages while the network threads work. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": the texts on screen");
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        for (String text : texts) {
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

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view, or the nearest one around it that takes taps (a list's row included). */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The shown view an id name, id#n or text:<words> names. */
    private static View find(View root, String what) {
        List<View> found = new ArrayList<>();
        String name = what.contains("#") ? what.substring(0, what.indexOf('#')) : what;
        int index = what.contains("#") ? Integer.parseInt(what.substring(what.indexOf('#') + 1)) : 0;
        int id = name.startsWith("text:") ? 0 : root.getResources().getIdentifier(name, "id",
                root.getContext().getPackageName());
        collect(root, name.startsWith("text:") ? name.substring(5) : null, id, found);
        return index < found.size() ? found.get(index) : null;
    }

    private static void collect(View view, String text, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (text != null ? view instanceof TextView && text.equals(((TextView) view).getText().toString())
                : id != 0 && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, id, found);
            }
        }
    }
}
