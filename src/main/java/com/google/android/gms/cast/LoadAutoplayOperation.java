/*
 * Media operation that sends a queue update with fixed arguments and the stored custom data
 * through the player's control channel.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class LoadAutoplayOperation extends MediaOperation {
    final RemotePlayer player;
    final JSONObject customData;

    LoadAutoplayOperation(final RemotePlayer player, final api.ApiClient client, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.customData = customData;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        // The arguments match LoadOperation's except the fifth, which is 1 here instead of -1.
        RemotePlayer.getControlChannel(this.player).updateQueue(this.getRequestHandle(), 0, -1L, null, 1, false, null, this.customData);
    }
}
