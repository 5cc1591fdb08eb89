/*
 * Shared no-op FbAdsManager callback for callers that need nothing done when managercallbackCall
 * fires.
 */
package app.navigation.actions;

import app.video.FbAdsManager;

public final class ManagerCallbackStub implements FbAdsManager.FbAdCallback {
    public static final ManagerCallbackStub INSTANCE = new ManagerCallbackStub();

    @Override
    public final void managercallbackCall() {
    }
}
