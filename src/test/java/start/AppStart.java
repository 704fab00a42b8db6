/*
 * Follows the app from its launcher intent through at most five screens under Robolectric with
 * native graphics, with a LocalServer running the whole time. For each screen it builds the
 * activity from the intent, prints the visible texts and writes a PNG of the window to target/. It
 * then waits up to five seconds for the next activity the application starts and continues with
 * that intent. The walk ends when no activity follows or after the fifth screen; it asserts
 * nothing and only reports.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;
import support.Run;

/**
 * Starts the app as its launcher does, against the server stand-in, and follows each screen it
 * opens: prints the activity and its visible texts and saves a screenshot under target/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalServer server = Run.server();
        try {
            Intent intent = Run.app().getPackageManager().getLaunchIntentForPackage(Run.app().getPackageName());
            // The cap of five stops screens that start each other in a loop; a null intent ends
            // the walk.
            for (int screen = 1; intent != null && screen <= 5; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                show(screen, activity);
                Intent[] next = {null};
                long end = System.currentTimeMillis() + 5000;
                // The assignment inside the condition keeps the intent that ended the poll; five
                // seconds of wall time is the limit.
                Run.until(() -> (next[0] = shadowOf(Run.app()).getNextStartedActivity()) != null
                        || System.currentTimeMillis() > end);
                // Reports screens that finished themselves while handing over to the next one.
                if (next[0] != null && activity.isFinishing()) {
                    System.out.println("  (" + type.getSimpleName() + " finished)");
                }
                intent = next[0];
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        Run.until(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName());
        texts(root);
        // Width and height are at least 1 because createBitmap rejects a zero size, which a window
        // that was never laid out can have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target").mkdirs();
        String file = "target/screen" + screen + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    /**
     * Prints non-empty texts depth-first. An invisible or gone view hides its whole subtree, and
     * line breaks become spaces to keep one printed line per text.
     */
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText().toString().replace('\n', ' ') + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
