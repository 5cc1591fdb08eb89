/*
 * Ad callback that moves from the owning SplashLoadCallback's splash screen to Main_Activity.
 */
package app.search;

import android.content.Intent;

import app.video.AdsManager;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

public final class RestartMainCallbackOne implements AdsManager.AdCallback {
    public final SplashLoadCallback owner;

    public RestartMainCallbackOne(SplashLoadCallback splashLoadCallback) {
        this.owner = splashLoadCallback;
    }

    @Override
    public final void callbackCall() {
        SplashLoadCallback splashLoadCallback = this.owner;
        splashLoadCallback.splashScreen.startActivity(new Intent(splashLoadCallback.splashScreen, Main_Activity.class));
        // Finishing the splash drops it from the back stack, so back from the main screen does not
        // lead to it.
        splashLoadCallback.splashScreen.finish();
    }
}
