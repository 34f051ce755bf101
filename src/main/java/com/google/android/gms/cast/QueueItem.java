package com.google.android.gms.cast;

import castimpl.MediaControlChannel;

import org.json.JSONObject;

/**
 * An item of the receiver's media queue: its id and its media.
 */
public final class QueueItem {
    private final int itemId;
    private final MediaInfo media;

    public QueueItem(final int itemId, final MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public JSONObject toJson() {
        // Id 0 is treated as unset and passed as null. media must be set, or this throws
        // NullPointerException.
        return MediaControlChannel.json("itemId", this.itemId == 0 ? null : this.itemId, "media", this.media.toJson());
    }
}
