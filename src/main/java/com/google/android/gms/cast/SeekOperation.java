/*
 * Media operation that seeks the remote player. It stores a position, resume state and custom
 * data, builds SeekOptions from them, and sends a seek on the player's control channel under this
 * operation's request handle.
 */
package com.google.android.gms.cast;

import castimpl.MediaControlChannel;
import castimpl.RequestHandle;

import org.json.JSONObject;

final class SeekOperation extends MediaOperation {
    final RemotePlayer player;
    final long position;
    final int resumeState;
    final JSONObject customData;

    SeekOperation(final RemotePlayer player, final api.ApiClient client, final long position, final int resumeState, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.position = position;
        this.resumeState = resumeState;
        this.customData = customData;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        // Unlike LoadRequestOperation, this runs without holding the player's lock, and any
        // MediaException propagates out of performRequest.
        final MediaControlChannel channel = RemotePlayer.getControlChannel(this.player);
        final RequestHandle handle = this.getRequestHandle();
        final SeekOptions.Builder builder = new SeekOptions.Builder();
        builder.setPosition(this.position);
        builder.setResumeState(this.resumeState);
        builder.setCustomData(this.customData);
        channel.seek(handle, builder.build());
    }
}
