package com.facebook.ads;

/** Stand-in for Facebook Audience Network's NativeAdBase: the media-cache choice of a load. */
public class NativeAdBase {
    public enum MediaCacheFlag {
        ALL
    }
}
