/*
 * Application subclass that runs a conditional install step in attachBaseContext, before any
 * component starts. In onCreate it publishes itself in the static instance field and copies saved
 * settings into static fields of BaseVideoActivity. videoKeys is a concurrent map keyed by track
 * id, and hasVideo looks up a video in it.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import app.ui.fragments.ThumbnailLoader;
import app.playlist.browse.BaseVideoActivity;
import app.player.VideoItem;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class Video_Next_Prev extends Application {
    public ConcurrentHashMap<String, String> videoKeys = new ConcurrentHashMap<>();
    public ThumbnailLoader thumbnailLoader;
    public static Video_Next_Prev instance;


    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application");
        String message;
        // When this flag is set, only the message is logged and no installation is attempted.
        if (i.r.e.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException ex) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            ex);
                    applicationInfo = null;
                }
                // Returning here skips the final log line, and startup continues without the
                // install step.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                i.r.e.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
                message = "install done";
            } catch (Exception ex) {
                Log.e("MultiDex", "MultiDex installation failure", ex);
                throw new RuntimeException("MultiDex installation failed (" + ex.getMessage() + ").");
            }
        }
        Log.i("MultiDex", message);
    }

    /**
     * video must be non-null. The result is true only if its track id is already a key in
     * videoKeys.
     */
    public boolean hasVideo(VideoItem video) {
        return videoKeys.containsKey(video.getTrackId());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        loadPreferences();
    }


    /**
     * Sets instance first, so code reached from here and anything running afterwards can use
     * Video_Next_Prev.instance.
     */
    public final void loadPreferences() {
        instance = this;
        thumbnailLoader = new ThumbnailLoader(this);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        BaseVideoActivity.useAppPlayer = preferences.getBoolean("main_video_viewer", true);
        BaseVideoActivity.continuousPlay = preferences.getBoolean("switch_to_next_video", true);
        BaseVideoActivity.lockPortrait = preferences.getBoolean("portrait_mode_off", false);
        BaseVideoActivity.keepScreenOn = preferences.getBoolean("sleep_mode_off", false);
        // The stored search order is read but its value is discarded.
        PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("PREF_SEARCH_ORDERS", 0);

        // The "layout" preference is stored as a string, so "2" becomes 2 columns and an absent
        // value becomes 0. A non-numeric string would throw NumberFormatException during onCreate.
        BaseVideoActivity.gridColumns = Integer.valueOf(preferences.getString("layout", "0"));
    }

}
