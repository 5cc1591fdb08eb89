/*
 * Static helpers the Robolectric tests use to drive the paused main looper and to read dialogs and
 * the media store. waitFor alternates virtual looper time with real sleeps. press and ok click
 * dialog buttons and then flush the looper so the button's listener has run. mediaStoreTitles
 * reads the video table in title order.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.support;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers shared by the test classes. */
public final class TestSupport {
    /**
     * Private constructor; the class holds only static helpers.
     */
    private TestSupport() {
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each wait, so a condition that is already true returns
        // without turning the looper.
        while (!done.getAsBoolean()) {
            // The deadline is wall time, not looper time, so the 10 s limit holds however far
            // idleFor moves the virtual clock.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives threads outside the looper time to progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** Presses the dialog's button which; the dialog hands the click on through the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Without this idle, the button's listener would not have run yet when press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the dialog's OK (positive) button. */
    public static void ok(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** The latest alert dialog, which must be showing. */
    public static AlertDialog latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed, so a closed dialog is never
        // pressed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The media store's video titles, sorted by title. */
    public static List<String> mediaStoreTitles() {
        List<String> titles = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "title")) {
            while (c.moveToNext()) {
                titles.add(c.getString(c.getColumnIndexOrThrow("title")));
            }
        }
        return titles;
    }

    /** The resource id the view's drawable was made from. */
    public static int icon(ImageView view) {
        // Reads the resource id that Robolectric recorded when the drawable was created.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
