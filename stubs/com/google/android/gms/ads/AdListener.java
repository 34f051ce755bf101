package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served): told how an ad load went.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
