package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError; the stand-in ads only report NO_FILL. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
