package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served): why an ad did not load.
 */
public class LoadAdError {
}
