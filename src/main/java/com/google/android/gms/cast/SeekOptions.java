/*
 * Collects a seek's position, resume state and custom data through its Builder and writes them as
 * the JSON of a seek request. Like MediaLoadRequest, build keeps the Builder itself.
 */
package com.google.android.gms.cast;

import castimpl.MediaControlChannel;

import org.json.JSONObject;

/**
 * Where a seek goes: the position in ms, the play state after it (RemotePlayer.RESUME_STATE_*) and
 * custom data.
 */
public final class SeekOptions {
    private final Builder builder;

    private SeekOptions(final Builder builder) {
        this.builder = builder;
    }

    public JSONObject toJson() {
        // For example, RESUME_STATE_PLAY (1) becomes PLAYBACK_START and RESUME_STATE_PAUSE (2)
        // becomes PLAYBACK_PAUSE; 0 or any other value gives null.
        final String resumeState = builder.resumeState == RemotePlayer.RESUME_STATE_PLAY ? "PLAYBACK_START" : builder.resumeState == RemotePlayer.RESUME_STATE_PAUSE ? "PLAYBACK_PAUSE" : null;
        // The position goes from ms to seconds, so 90000 is sent as 90.0.
        return MediaControlChannel.json("currentTime", builder.position / 1000.0, "resumeState", resumeState, "customData", builder.customData);
    }

    public static final class Builder {
        private long position;
        /**
         * Defaults to 0, RESUME_STATE_UNCHANGED, so no resume state is sent unless one is set.
         */
        private int resumeState;
        private JSONObject customData;

        public Builder setPosition(final long position) {
            this.position = position;
            return this;
        }

        public Builder setResumeState(final int resumeState) {
            this.resumeState = resumeState;
            return this;
        }

        public Builder setCustomData(final JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public SeekOptions build() {
            return new SeekOptions(this);
        }
    }
}
