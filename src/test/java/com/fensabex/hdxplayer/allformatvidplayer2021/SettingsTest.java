/*
 * Drives the settings screen under Robolectric and checks that tapping a preference row changes
 * the stored preferences, the static flags on BaseVideoActivity and the layout of other screens.
 * It also checks which screen, if any, is started when the settings screen closes. setUp clears
 * the static settingsChanged flag and opens a fresh screen into settings. click finds a row by its
 * key and taps it, and close tears the screen down and returns the intent started on the way out.
 * Static fields outlive a single test, so tearDown clears the flag again and each test sets
 * whatever it reads.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Splash_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Setting_Screen;

import app.playlist.browse.BaseVideoActivity;

import host.MediaStoreProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Controller of the settings screen under test; a test may reassign it by reopening the
     * screen, and click and close always act on the current one.
     */
    private ActivityController<Setting_Screen> settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Cleared before opening, because a static flag left set by an earlier test in the same
        // JVM would carry into this one.
        Setting_Screen.settingsChanged = false;
        settings = open();
    }

    @After
    public void tearDown() {
        Setting_Screen.settingsChanged = false;
    }

    private static ActivityController<Setting_Screen> open() {
        // setup runs the full create-to-resume lifecycle, so the preference fragment and its list
        // exist before click looks for them.
        ActivityController<Setting_Screen> c = Robolectric.buildActivity(Setting_Screen.class).setup();
        // Runs two seconds of posted main-looper work, so anything the screen schedules with a
        // delay is done before a row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return c;
    }

    /** Clicks the preference's row in the settings list. */
    private Preference click(String key) {
        // The preference list sits in the fragment placed in android.R.id.content, and its
        // ListView carries the standard android.R.id.list id.
        ListView list = settings.get().getFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(android.R.id.list);
        // Walks adapter positions rather than visible children, so a row that has not been laid
        // out is still found; items that are not Preference objects are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // A null view, with the position passed as the id, is enough to fire the list's
                // item-click listener, which is how a preference reacts to a tap.
                list.performItemClick(null, i, i);
                // Runs whatever the click posted, such as showing a choice dialog, before the
                // caller inspects it.
                shadowOf(Looper.getMainLooper()).idle();
                return (Preference) item;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** The screen started when the settings screen closes, or null. */
    private Intent close() {
        // Drops any intents queued earlier, so the one returned was started during teardown and
        // not by an earlier click.
        shadowOf(app).clearNextStartedActivities();
        // Pause, stop and destroy are driven in that order; whatever the screen starts on leaving
        // appears only after they run.
        settings.pause().stop().destroy();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Job 18: a grid-columns choice updates the summary and the lists' layout, and restarts the app. */
    @Test
    public void gridColumnsSetSummaryAndListLayoutAndRestart() {
        Preference layout = click("layout");
        assertEquals("1 column", layout.getSummary().toString());
        // Item 2 is the third choice in the dialog: the summary becomes 3 columns, while the
        // stored value and gridColumns keep the zero-based index 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 columns", layout.getSummary().toString());
        assertEquals("2", prefs.getString("layout", null));
        assertEquals(2, BaseVideoActivity.gridColumns);

        // Registers the test media store and adds one video, so the library has a row and builds
        // its grid.
        MediaStoreProvider.register();
        MediaStoreProvider.addVideo(app, "/sdcard/Movies/Beach.mp4", "Beach", 1000, 1_600_000_000L, 60_000, 640, 360);
        Top_Nevigation library = Robolectric.buildActivity(Top_Nevigation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GridView list = library.findViewById(R.id.video_list);
        // The stored index 2 shows up here as 3 grid columns, that is, the index plus one.
        assertEquals(3, list.getNumColumns());

        Intent restart = close();
        assertEquals(Splash_Screen.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Job 18: continuous play and the app's player apply at once; screen-on and portrait lock apply to new screens after a restart. */
    @Test
    public void checkboxesSetPlayerFlagsAndOnlyScreenFlagsRestart() {
        // Each tap flips a checkbox that starts checked, so after one tap both player flags and
        // the stored main_video_viewer value are false.
        click("switch_to_next_video");
        click("main_video_viewer");
        assertFalse(BaseVideoActivity.continuousPlay);
        assertFalse(BaseVideoActivity.useAppPlayer);
        assertFalse(prefs.getBoolean("main_video_viewer", true));
        // A null result shows that changing only the player settings starts nothing on close.
        assertNull(close());

        // Reopened because close destroyed the previous controller.
        settings = open();
        click("sleep_mode_off");
        click("portrait_mode_off");
        assertTrue(prefs.getBoolean("sleep_mode_off", false) && prefs.getBoolean("portrait_mode_off", false));
        // A BaseVideoActivity built after the change reads the stored flags: its window keeps the
        // screen on and its orientation is locked to portrait.
        Activity screen = Robolectric.buildActivity(BaseVideoActivity.class).setup().get();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(Splash_Screen.class.getName(), close().getComponent().getClassName());
    }

    /** Job 18: share sends the store link through a chooser; rate and privacy open their pages. */
    @Test
    public void shareRateAndPrivacyOpenTheirLinks() {
        // Built from the package name, so the expected link matches whatever application id the
        // test runs under.
        String store = "https://market.android.com/details?id=" + app.getPackageName();
        click("share_app");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        // getNextStartedActivity removes the intent it returns, so each tap is checked only
        // against the intent it started itself.
        click("rate_app");
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(store), rate.getData());

        click("Privacy_police");
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme is checked here, not the full page address.
        assertEquals("https", privacy.getData().getScheme());
    }
}
