/*
 * Declares all six callbacks itself, unlike Audience Network's InterstitialAdListener, which
 * inherits onAdLoaded, onError, onAdClicked and onLoggingImpression from AdListener.
 */
package com.facebook.ads;

/** Stand-in for Facebook Audience Network's InterstitialAdListener. */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onInterstitialDismissed(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);
}
