package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served): one ad request; c() is the name its
 * callers give the builder's build.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest c() {
            return new AdRequest();
        }
    }
}
