package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad: what an ad event is about. */
public interface Ad {
}
