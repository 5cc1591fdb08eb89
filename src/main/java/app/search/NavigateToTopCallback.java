/*
 * Ad callback that opens the Top_Nevigation screen from the main activity once AdsManager calls it
 * back.
 */
package app.search;

import android.app.Activity;
import android.content.Intent;

import app.video.AdsManager;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;

public final class NavigateToTopCallback implements AdsManager.AdCallback {
    public final Main_Activity activity;

    public NavigateToTopCallback(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void callbackCall() {
        Activity activity = this.activity;
        // The main activity is not finished, so pressing back returns to it from the new screen.
        activity.startActivity(new Intent(activity, Top_Nevigation.class));
    }
}
