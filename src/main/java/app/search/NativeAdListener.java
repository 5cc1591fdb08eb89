/*
 * Its only effect is to assign the loaded ad to activity.nativeAd, replacing whatever ad that
 * field held; context is stored but not read here.
 */
package app.search;

import android.content.Context;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.LastThankYou_Activity;

import j.b.b.a.a.u.k_2;

/**
 * Keeps the loaded native ad in the activity, which destroys it in onDestroy.
 */
public final class NativeAdListener implements k_2.a {
    public final LastThankYou_Activity activity;
    public final Context context;

    public NativeAdListener(LastThankYou_Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onUnifiedNativeAdLoaded(k_2 ad) {
        activity.nativeAd = ad;
    }
}
