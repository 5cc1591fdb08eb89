package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network's banner AdView: a blank view that never fills. */
public class AdView extends FrameLayout {
    /**
     * The placement id and size are ignored, and nothing is ever requested.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** No listener can be given, so an unfilled load has no one to tell. */
    public void loadAd() {
    }
}
