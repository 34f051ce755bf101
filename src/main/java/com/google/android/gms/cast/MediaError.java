package com.google.android.gms.cast;

/**
 * An error the receiver answered a media request with: its type (such as LOAD_FAILED or
 * INVALID_REQUEST) and reason.
 */
public final class MediaError {
    private final String type;
    private final String reason;

    /**
     * Neither value is checked, so either may be null.
     */
    public MediaError(final String type, final String reason) {
        this.type = type;
        this.reason = reason;
    }

    public String getType() {
        return this.type;
    }

    public String getReason() {
        return this.reason;
    }
}
