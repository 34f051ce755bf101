/*
 * Media operation that sends its custom JSON to the player's control channel through
 * setCustomData, tagged with this operation's request handle.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class SetCustomDataOperation extends MediaOperation {
    final RemotePlayer player;
    final JSONObject customData;

    SetCustomDataOperation(final RemotePlayer player, final api.ApiClient client, final JSONObject customData) {
        super(player, client);
        this.player = player;
        this.customData = customData;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        // A MediaException raised while sending propagates out of performRequest unhandled.
        RemotePlayer.getControlChannel(this.player).setCustomData(this.getRequestHandle(), this.customData);
    }
}
