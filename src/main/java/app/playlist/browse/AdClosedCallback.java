/*
 * Shared no-op AdsManager.AdCallback that VideoGridFragment hands to loadFullInter; callbackCall
 * does nothing.
 */
package app.playlist.browse;

import app.video.AdsManager;

    public final class AdClosedCallback implements AdsManager.AdCallback {

        public static final AdClosedCallback INSTANCE = new AdClosedCallback();

        @Override
        public final void callbackCall() {
        }
    }
