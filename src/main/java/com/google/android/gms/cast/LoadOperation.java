/*
 * Media operation that issues a queue update with fixed arguments and the given custom data
 * through the player's control channel.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class LoadOperation extends MediaOperation {
    final RemotePlayer player;
    final JSONObject customData;

    LoadOperation(final RemotePlayer player, final api.ApiClient client, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.customData = customData;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        // This differs from LoadAutoplayOperation only in the fifth argument, which is -1 here.
        RemotePlayer.getControlChannel(this.player).updateQueue(this.getRequestHandle(), 0, -1L, null, -1, false, null, this.customData);
    }
}
