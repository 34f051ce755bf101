/*
 * Media operation that sends its custom JSON to the player's control channel through
 * setNamespaceData, tagged with this operation's request handle.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class SetNamespaceDataOperation extends MediaOperation {
    final RemotePlayer player;
    final JSONObject customData;

    SetNamespaceDataOperation(final RemotePlayer player, final api.ApiClient client, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.customData = customData;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        // Only the channel method differs from the custom-data and channel-data operations.
        RemotePlayer.getControlChannel(this.player).setNamespaceData(this.getRequestHandle(), this.customData);
    }
}
