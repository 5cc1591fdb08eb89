/*
 * Shared no-op FbAdsManager.FbAdCallback that PlaylistFragment passes to showFbInterstial;
 * managercallbackCall does nothing.
 */
package app.playlist.browse;

import app.video.FbAdsManager;

    public final class PlaylistAdLoadedCallback implements FbAdsManager.FbAdCallback {

        public static final PlaylistAdLoadedCallback INSTANCE = new PlaylistAdLoadedCallback();

        @Override
        public final void managercallbackCall() {
        }
    }
