/*
 * Collects a load request through its Builder and writes it as the JSON body of a media load.
 * build keeps the Builder itself, so toJson reads the builder's values at the moment it is called.
 */
package com.google.android.gms.cast;

import castimpl.MediaControlChannel;

import org.json.JSONObject;

/**
 * What a media load asks of the receiver: the media, whether it plays at once, the start position
 * in ms, the active track ids and custom data.
 */
public final class MediaLoadRequest {
    /**
     * A reference, not a copy: setting builder values after build changes what later toJson calls
     * produce.
     */
    private final Builder builder;

    private MediaLoadRequest(final Builder builder) {
        this.builder = builder;
    }

    public JSONObject toJson() {
        // The start time is sent in seconds, so a currentTime of 1500 ms becomes 1.5. setMediaInfo
        // must have been called, or reading mediaInfo here throws NullPointerException.
        return MediaControlChannel.json("media", builder.mediaInfo.toJson(), "autoplay", builder.autoplay, "currentTime", builder.currentTime / 1000.0, "activeTrackIds", MediaControlChannel.toArray(builder.activeTrackIds), "customData", builder.customData);
    }

    public static final class Builder {
        private MediaInfo mediaInfo;
        /**
         * Playback starts on load unless setAutoplay(false) is called.
         */
        private boolean autoplay = true;
        /**
         * In ms; 0 by default, which loads from the start.
         */
        private long currentTime;
        private long[] activeTrackIds;
        private JSONObject customData;

        public Builder setMediaInfo(final MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(final boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(final long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public Builder setActiveTrackIds(final long[] activeTrackIds) {
            this.activeTrackIds = activeTrackIds;
            return this;
        }

        public Builder setCustomData(final JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaLoadRequest build() {
            return new MediaLoadRequest(this);
        }
    }
}
