/*
 * Media operation that loads a media item. It keeps the media info, autoplay flag, start position,
 * active track ids and custom data, and in performRequest it builds a MediaLoadRequest from them.
 * The request goes out through the player's control channel under this operation's request handle.
 */
package com.google.android.gms.cast;

import castimpl.MediaControlChannel;
import castimpl.RequestHandle;

import org.json.JSONObject;

final class LoadRequestOperation extends MediaOperation {
    final RemotePlayer player;
    final MediaInfo mediaInfo;
    final boolean autoplay;
    final long playPosition;
    final long[] activeTrackIds;
    final JSONObject customData;

    LoadRequestOperation(final RemotePlayer player, final api.ApiClient client, final MediaInfo mediaInfo, final boolean autoplay, final long playPosition, final long[] activeTrackIds, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.playPosition = playPosition;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) {
        // The whole build-and-send runs while holding the player's lock, so it cannot interleave
        // with other code synchronized on the same object; the seek and set operations call the
        // channel without this lock.
        synchronized (RemotePlayer.getLock(this.player)) {
            final MediaControlChannel channel = RemotePlayer.getControlChannel(this.player);
            final RequestHandle handle = this.getRequestHandle();
            final MediaLoadRequest.Builder builder = new MediaLoadRequest.Builder();
            builder.setMediaInfo(this.mediaInfo);
            builder.setAutoplay(this.autoplay);
            // The stored play position becomes the request's current time.
            builder.setCurrentTime(this.playPosition);
            builder.setActiveTrackIds(this.activeTrackIds);
            builder.setCustomData(this.customData);
            channel.load(handle, builder.build());
        }
    }
}
