/*
 * Media operation that sends its custom JSON to the player's control channel through
 * setChannelData, tagged with this operation's request handle.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class SetChannelDataOperation extends MediaOperation {
    final RemotePlayer player;
    final JSONObject customData;

    SetChannelDataOperation(final RemotePlayer player, final api.ApiClient client, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.customData = customData;
    }

    @Override
    final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        // Unlike the sibling operations, this override has package access rather than protected.
        RemotePlayer.getControlChannel(this.player).setChannelData(this.getRequestHandle(), this.customData);
    }
}
