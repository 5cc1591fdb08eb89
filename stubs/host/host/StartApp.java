// Stands in for the device's launcher: starts the app from its LAUNCHER activity under Robolectric, with the
// media store holding the videos of a folder (-Dvideos=/path) and the local ad-configuration server, follows each
// started screen to the main screen, and prints each screen's texts and writes a PNG under target/screens/.
// Not named *Test, so normal test runs skip it: mvn -q test -Dtest=StartApp -Dvideos=/path -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    static final int W = 1080, H = 1920;

    @Test
    public void start() throws Exception {
        MediaStoreProvider.register();
        File dir = new File(System.getProperty("videos", "target/sample-videos"));
        if (System.getProperty("videos") == null && dir.mkdirs()) {
            for (String name : new String[]{"Beach Day.mp4", "Birthday Party.mkv"}) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                    out.write(new byte[2048]);
                }
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        File[] files = dir.listFiles((d, name) -> name.matches("(?i).*\\.(mp4|mkv|avi|3gp|webm|mov|m4v|flv|wmv|ts|mpe?g)"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        for (File f : files) {
            MediaStoreProvider.addFile(app, f);
        }
        System.out.println("Media store: " + files.length + " videos from " + dir.getAbsolutePath());

        AdConfigServer server = new AdConfigServer(System.getProperty("app", "videpplayer_terabyte_api")).start();
        try {
            int[] screens = {0};
            startUntil(Main_Activity.class, activity -> show(++screens[0], activity));
            System.out.println("Ad-config requests: " + server.server.getRequestCount() + "; stored: "
                    + app.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).getAll());
        } finally {
            server.stop();
        }
    }

    /**
     * Starts the app from its launcher activity and follows each started activity, idling the main looper (at most
     * 60 s), until one of class {@code until} shows; each screen goes to {@code onScreen} once set up.
     */
    public static <T extends Activity> T startUntil(Class<T> until, Consumer<Activity> onScreen) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        long end = System.currentTimeMillis() + 60000;
        while (!until.isInstance(activity) && System.currentTimeMillis() < end) {
            if (next == null) {
                // Moves the main looper's fake clock ahead 100 ms while sleeping only 20 ms of
                // real time. A 3 s postDelayed therefore fires after about 30 passes, rather than
                // after 3 s of waiting as on a device.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            } else {
                // Unlike on a device, the earlier screen is never paused, stopped or finished, and
                // launch flags in the intent are not acted on.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(until.isInstance(activity) ? 1 : 0));
                onScreen.accept(activity);
            }
            // Only the next started intent is followed. A result asked for with
            // startActivityForResult never comes back, as it would on a device.
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (!until.isInstance(activity)) {
            throw new AssertionError(until.getSimpleName() + " did not show; last screen: " + activity.getClass().getName());
        }
        return until.cast(activity);
    }

    /** Prints the screen's name and visible texts (and its shown dialogs') and writes its PNG. */
    static void show(int n, Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + n + ": " + activity.getClass().getName());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // 1080 x 1920 is the 360 x 640 dp of the qualifiers at the xxhdpi factor of 3. No status
        // bar or navigation bar is drawn, as it would be on a device.
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View view = dialog.getWindow().getDecorView();
            System.out.println("  dialog texts: " + texts(view, new ArrayList<>()));
            view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((W - view.getMeasuredWidth()) / 2f, (H - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File png = new File(dir, n + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("  picture: " + png.getPath());
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
