package com.facebook.ads;

/** Stand-in for Facebook Audience Network's NativeAdView: its template heights. */
public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }
}
