/*
 * What the launcher and the tests do as the device: a copy of the stand-in server's sample data,
 * letting the main looper take in the network's answers, finding a view on screen and tapping it,
 * and reading the texts on screen.
 */
package launcher;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    public static Path sampleData() throws Exception {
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
    public static void settle() throws InterruptedException {
        waitFor(() -> false, 2000);
    }

    /** Runs the main looper until done holds, for at most the given time; tells whether it held. */
    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The texts on screen, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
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
    public static void tap(View view) {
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

    /** The shown view an id name, id#n (n counted from 0) or text:<words> names. */
    public static View find(View root, String what) {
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
