package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served): the main image or video of a native ad.
 */
public class MediaContent {
}
