package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served): how an ad's video plays. Its callers
 * name the builder's members b (start muted) and a (build).
 */
public class VideoOptions {
    final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions a() {
            return new VideoOptions(startMuted);
        }
    }
}
