/*
 * Exercises Main_Activity's first-run and main-menu flows under Robolectric: the privacy policy
 * dialog, the storage permission request, the forced update check driven by stored profile values,
 * the button intents and the back-press exit dialog. Helpers build a fresh activity for each step
 * and run the work it posted. start() presets the accepted policy flag and grants storage so that
 * the main screen appears without those prompts. Default shared preferences persist across
 * activities within one test, which is how the tests check that a choice is remembered.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.LastThankYou_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The order matters, because the permission test compares the requested permissions with
     * assertArrayEquals.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The expected store page link, built from the package name and reused by the share, rate and
     * exit checks.
     */
    final String storePage = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    private static Main_Activity build() {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // Idling runs the work posted during startup, such as showing the policy or update dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void acceptPolicy() {
        // commit() writes synchronously, so the next activity built already sees the accepted
        // flag.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("netKhirrPoliciesAccepted", true).commit();
    }

    /** The main screen once the privacy policy was accepted and storage granted on an earlier run. */
    private Main_Activity start() {
        acceptPolicy();
        shadowOf(app).grantPermissions(STORAGE);
        return build();
    }

    private static Intent click(Main_Activity main, int id) {
        main.findViewById(id).performClick();
        // Returns null when the click started no activity; the Start check relies on this.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /** Job 2: the policy dialog lists the texts; Cancel closes the screen; Accept stores the flag and it is not shown again. */
    @Test
    public void privacyPolicyOnFirstRun() {
        Main_Activity first = build();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = policy.findViewById(R.id.policiesRecyclerView);
        // The policy list holds eight texts, and the first row's text must start with the expected
        // opening words.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("We DO NOT collect"));
        policy.findViewById(R.id.cancelButton).performClick();
        assertFalse(policy.isShowing());
        assertTrue(first.isFinishing());

        // The flag is still unset after Cancel, so a second run must show a new policy dialog.
        Main_Activity second = build();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(policy, again);
        again.findViewById(R.id.acceptButton).performClick();
        assertFalse(again.isShowing());
        assertFalse(second.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("netKhirrPoliciesAccepted", false));

        build();
        // After Accept, a third run shows no new dialog, so the latest dialog is still the
        // accepted one.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 3: Start waits for the unfilled interstitial, then opens the library; Share, Rate, More apps, Privacy; no banners. */
    @Test
    public void mainScreenButtons() {
        Main_Activity main = start();
        // No banners means the bottom ad view is hidden and the top one has no children.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_adsview).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.top_adsView)).getChildCount());

        // Start launches nothing at once; it first shows a progress dialog, which closes after
        // idle before Top_Nevigation starts.
        assertNull(click(main, R.id.start_linear));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(Top_Nevigation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent chooser = click(main, R.id.share_linear);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose text is the store page link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(storePage, send.getStringExtra(Intent.EXTRA_TEXT));

        assertView(storePage, click(main, R.id.rate_linear));
        assertView("market://details?id=" + app.getPackageName(), click(main, R.id.more_linear));
        assertView("https://privacy.example/policy", click(main, R.id.privacy_policy));
    }

    /** Job 4: APP_IS_ACTIVE "1" shows nothing; "0" shows a non-cancellable dialog whose Update opens the new package's page. */
    @Test
    public void forcedUpdate() {
        // With "1" nothing is shown; the package and message are stored here so that only the flag
        // changes before the second run.
        app.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).edit().putString("APP_IS_ACTIVE", "1")
                .putString("APP_NEW_PACKAGE", "com.example.newplayer").putString("APP_UPDATE_MASSAGE", "Please update").commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        app.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).edit().putString("APP_IS_ACTIVE", "0").commit();
        Main_Activity main = start();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        // The stored message becomes the dialog title.
        assertEquals("Please update", shadowOf(update).getTitle().toString());
        assertFalse(shadowOf(update).isCancelable());
        // The positive button must open the market page of the stored new package and finish the
        // main screen.
        press(update, DialogInterface.BUTTON_POSITIVE);
        assertView("market://details?id=com.example.newplayer", shadowOf(main).getNextStartedActivity());
        assertFalse(update.isShowing());
        assertTrue(main.isFinishing());
    }

    /** Job 5: storage is asked on first start (not once granted); a denial toasts and "What's new" OK closes the app. */
    @Test
    public void storagePermission() {
        acceptPolicy();
        // Storage is not granted here, so the first start must request both permissions with
        // request code 1.
        Main_Activity main = build();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Denying both must show the toast and a "What's new" dialog whose OK closes the app.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot access Write External Storage.", ShadowToast.getTextOfLatestToast());
        AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What's new ", shadowOf(news).getTitle().toString());
        press(news, DialogInterface.BUTTON_POSITIVE);
        assertFalse(news.isShowing());
        assertTrue(main.isFinishing());

        // Once storage is granted, a new start requests nothing.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    /** Job 6: Back shows the exit dialog: rate opens the store page, Exit the thank-you screen (OK closes), Close closes. */
    @Test
    public void exitDialog() {
        Main_Activity main = start();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // positive_btn opens the store page and closes the exit dialog.
        exit.findViewById(R.id.positive_btn).performClick();
        assertView(storePage, shadowOf(main).getNextStartedActivity());
        assertFalse(exit.isShowing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        Intent thanks = shadowOf(main).getNextStartedActivity();
        assertEquals(LastThankYou_Activity.class.getName(), thanks.getComponent().getClassName());
        // The thank-you screen is built from the intent the main screen sent; its OK finishes only
        // that screen.
        LastThankYou_Activity last = Robolectric.buildActivity(LastThankYou_Activity.class, thanks).setup().get();
        last.findViewById(R.id.okBtn).performClick();
        assertTrue(last.isFinishing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog close = ShadowDialog.getLatestDialog();
        // Each back press creates a new exit dialog rather than reusing the earlier one.
        assertNotSame(exit, close);
        // text_app_no closes the dialog and finishes the main screen.
        close.findViewById(R.id.text_app_no).performClick();
        assertFalse(close.isShowing());
        assertTrue(main.isFinishing());
    }
}
