package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSize (the 50dp banner). */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
