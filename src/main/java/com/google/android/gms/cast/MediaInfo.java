/*
 * Holds a media item as three strings and converts it to and from the JSON that
 * MediaControlChannel sends.
 */
package com.google.android.gms.cast;

import castimpl.MediaControlChannel;

import org.json.JSONObject;

/**
 * A media item for the receiver: its URL (the content id), its MIME type and its title.
 */
public final class MediaInfo {
    private final String contentId;
    private final String contentType;
    private final String title;

    public MediaInfo(final String contentId, final String contentType, final String title) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.title = title;
    }

    public static MediaInfo fromJson(final JSONObject json) {
        // Passing null as the default means a missing key gives a null field instead of an empty
        // string.
        return new MediaInfo(json.optString("contentId", null), json.optString("contentType", null), json.optString("title", null));
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getTitle() {
        return this.title;
    }

    public JSONObject toJson() {
        // MediaControlChannel.json builds the object from alternating key and value arguments.
        return MediaControlChannel.json("contentId", this.contentId, "contentType", this.contentType, "title", this.title);
    }
}
