/*
 * Shared no-op FbAdsManager.FbAdCallback held in INSTANCE; managercallbackCall does nothing when
 * invoked.
 */
package app.playlist.browse;

import app.video.FbAdsManager;

    public final class SettingsAdLoadedCallback implements FbAdsManager.FbAdCallback {

        public static final SettingsAdLoadedCallback INSTANCE = new SettingsAdLoadedCallback();

        @Override
        public final void managercallbackCall() {
        }
    }
