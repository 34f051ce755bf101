package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * A media request of a RemotePlayer: sent through the cast client the ApiClient runs it on, its
 * result is the Status the receiver's answer gives. A request that cannot be sent fails with
 * INVALID_REQUEST.
 */
abstract class MediaOperation extends StatusCall {
    private final RemotePlayer owner;

    MediaOperation(final RemotePlayer player, final api.ApiClient client) {
        super(client);
        this.owner = player;
    }

    abstract void performRequest(castimpl.CastClientBase clientBase) throws castimpl.MediaException;

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) {
        // The control channel is pointed at the client this call runs on before the request, so
        // the request goes through that client.
        RemotePlayer.getControlChannel(this.owner).setClient(clientBase);
        try {
            performRequest(clientBase);
        } catch (castimpl.MediaException e) {
            // A request that cannot be sent completes at once with INVALID_REQUEST instead of
            // throwing.
            setResult(new Status(castimpl.CastStatusCodes.INVALID_REQUEST));
        }
    }

    /**
     * The handle that sets this call's result from the receiver's status code.
     */
    final castimpl.RequestHandle getRequestHandle() {
        return this.statusHandle;
    }
}
