package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: the ad events; the stand-in ads only ever fail. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
