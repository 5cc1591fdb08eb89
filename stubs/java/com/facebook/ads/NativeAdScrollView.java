package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network's NativeAdScrollView: a blank view (no ads ever load). */
public class NativeAdScrollView extends FrameLayout {
    /**
     * Ignores the manager and the type, and shows no ads.
     */
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
