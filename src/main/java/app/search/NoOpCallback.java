package app.search;

import app.video.AdsManager;

/**
 * A shared stateless callback for ads that need no follow-up action.
 */
public final class NoOpCallback implements AdsManager.AdCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void callbackCall() {
        // no follow-up action after the ad
    }
}
