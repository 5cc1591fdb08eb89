/*
 * Launches the app's launcher screen against a local config server, then checks what the splash
 * stores in the PREF_PROFILE preferences and which screen it opens next. launch starts the given
 * AdConfigServer and builds the splash from the package's launch intent. It then alternates looper
 * idling with real sleeps until the splash starts a screen, and always stops the server
 * afterwards. Each test varies either the server's answer or the device's network state, then
 * checks the request count, the stored profile and the loading dialog. Anonymous subclasses of
 * AdConfigServer override dispatch or ids to produce the answers that should not be stored.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Splash_Screen;

import host.AdConfigServer;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * App id used for the normal server; a server built with a different id covers the unknown-app
     * case.
     */
    static final String APP = "videpplayer_terabyte_api";
    /** PREF_PROFILE key for each key of the server's answer. */
    static final String[][] KEYS = {{"Admob_Ads_Native_ID", "NATIVE_ADS"}, {"Admob_Ads_Banner_ID", "BANNER"},
            {"Admob_Ads_Interstitial_ID", "INTERSTITIAL"}, {"Facebook_Ads_Banner_ID", "FBADSBANNER"},
            {"Facebook_Ads_Interstitial_ID", "FBADSINTERSTITIAL"}, {"Facebook_Ads_Native_ID", "FBADSNATIVE"},
            {"Admob_Ads_Appli_ID", "ADMOB_APP_ID"}, {"is_Active", "APP_IS_ACTIVE"},
            {"new_app_pkg", "APP_NEW_PACKAGE"}, {"update_app_msg", "APP_UPDATE_MASSAGE"}};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preferences the splash writes into. Each Robolectric test starts with a fresh application,
     * so the file starts empty and must stay empty whenever no full config arrived.
     */
    final SharedPreferences profile = app.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE);
    Splash_Screen splash;

    /** Starts the launcher screen with the server up and runs it (at most 10 s) until it starts the next screen. */
    private Intent launch(AdConfigServer server) throws Exception {
        // The server is started before the splash is built, so a request the splash makes at once
        // has something to reach.
        server.start();
        try {
            // Uses the manifest's launch intent rather than naming the class, so the assertion
            // below also checks that the splash is the launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(Splash_Screen.class.getName(), launch.getComponent().getClassName());
            splash = Robolectric.buildActivity(Splash_Screen.class, launch).setup().get();
            Intent next = null;
            // idleFor advances virtual time for delayed posts, and the real 20 ms sleep gives time
            // to work done on other threads. The loop stops as soon as an intent appears, or fails
            // after 10 s of wall time.
            for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull("the splash started no screen", next);
            assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
            // The splash is expected to have finished itself once it hands over to main.
            assertTrue(splash.isFinishing());
            return next;
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running into the
            // next launch.
            server.stop();
        }
    }

    /** Job 1 and the 200 rule: the answer's ten values are stored, the unfilled interstitial reports back, main opens. */
    @Test
    public void startStoresServedConfigAndOpensMain() throws Exception {
        AdConfigServer server = new AdConfigServer(APP);
        Intent next = launch(server);
        // Exactly one request is allowed: the splash asks once and does not retry.
        assertEquals(1, server.server.getRequestCount());
        // ids(APP) returns the values served for this app, keyed by answer key. Each value must
        // appear under its PREF_PROFILE key, and key[1] is the failure message naming that key.
        Map<String, String> served = server.ids(APP);
        for (String[] key : KEYS) {
            assertEquals(key[1], served.get(key[0]), profile.getString(key[1], null));
        }
        // The last dialog shown is the progress dialog, and it must already be dismissed by the
        // time main has been started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        // Main, built from the very intent the splash started, must not finish itself at once.
        assertFalse(Robolectric.buildActivity(Main_Activity.class, next).setup().get().isFinishing());
    }

    /** Splash rules: a 404 (unknown app id), a 204, a malformed body and a missing key store nothing and go on. */
    @Test
    public void answersWithoutFullConfigStoreNothingAndGoOn() throws Exception {
        AdConfigServer unknownApp = new AdConfigServer("another_app_api");
        // Each subclass changes one part of an otherwise normal server: the status code, the body,
        // or the set of served values.
        AdConfigServer noContent = new AdConfigServer(APP) {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(204);
            }
        };
        AdConfigServer malformed = new AdConfigServer(APP) {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A truncated JSON body that cannot be parsed.
                return new MockResponse().setBody("{\"data\": ");
            }
        };
        AdConfigServer missingKey = new AdConfigServer(APP) {
            @Override
            public Map<String, String> ids(String app) {
                Map<String, String> ids = super.ids(app);
                // Dropping one of the ten keys checks that a partial answer is rejected as a whole
                // rather than stored key by key.
                ids.remove("update_app_msg");
                return ids;
            }
        };
        // All four answers run in one test against the same profile, so an empty profile after
        // every pass also shows that nothing from an earlier pass was kept.
        for (AdConfigServer server : new AdConfigServer[]{unknownApp, noContent, malformed, missingKey}) {
            launch(server);
            assertEquals(1, server.server.getRequestCount());
            assertEquals(Collections.emptyMap(), profile.getAll());
        }
    }

    /** Splash rule: offline, the server is not asked and main opens straight away, without the ad's loading dialog. */
    @Test
    public void offlineGoesStraightToMain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are reported as disconnected, so either one the splash checks
        // reads as offline.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        AdConfigServer server = new AdConfigServer(APP);
        launch(server);
        // No request and no dialog: the splash skips the fetch entirely and stores nothing.
        assertEquals(0, server.server.getRequestCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Collections.emptyMap(), profile.getAll());
    }

    /** Splash rule: a device without a mobile radio (no info for it) is online through Wi-Fi and asks the server. */
    @Test
    public void wifiOnlyDeviceAsksTheServer() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo for mobile must not stop the splash; the connected Wi-Fi alone makes
        // it ask the server once.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdConfigServer server = new AdConfigServer(APP);
        launch(server);
        assertEquals(1, server.server.getRequestCount());
    }
}
