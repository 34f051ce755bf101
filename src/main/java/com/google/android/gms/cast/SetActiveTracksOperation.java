/*
 * Media operation that sends the stored track ids to the player's control channel as the new
 * active tracks, tagged with this operation's request handle.
 */
package com.google.android.gms.cast;

final class SetActiveTracksOperation extends MediaOperation {
    final RemotePlayer player;
    final long[] trackIds;

    SetActiveTracksOperation(final RemotePlayer player, final api.ApiClient client, final long[] trackIds) {
        super(player, client);
        this.player = player;
        this.trackIds = trackIds;
    }

    @Override
    protected final void performRequest(final castimpl.CastClientBase clientBase) throws castimpl.MediaException {
        RemotePlayer.getControlChannel(this.player).setActiveTracks(this.getRequestHandle(), this.trackIds);
    }
}
