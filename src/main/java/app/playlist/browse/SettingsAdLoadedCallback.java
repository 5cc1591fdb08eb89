package app.playlist.browse;

import com.fensabex.hdxplayer.allformatvidplayer2021.other.Setting_Screen;

import app.video.FbAdsManager;

    /**
     * A single shared instance with no fields, so one object serves every caller.
     */
    public final class SettingsAdLoadedCallback implements FbAdsManager.FbAdCallback {

        public static final SettingsAdLoadedCallback INSTANCE = new SettingsAdLoadedCallback();

        @Override
        public final void managercallbackCall() {
            int noFlags = Setting_Screen.SettingsFragment.NO_FLAGS;
        }
    }
