/*
 * Asks the cast client to stop the application for one session id, with the reported code as the
 * call's Status.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

/**
 * Stops the application if it runs the given session.
 */
final class StopSessionCall extends StatusCall {
    final String sessionId;

    StopSessionCall(final CastApiImpl api, final api.ApiClient client, final String sessionId) {
        super(client);
        this.sessionId = sessionId;
    }

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        // Same client call as StopApplicationCall, but the session id limits which application is
        // stopped.
        clientBase.stopApplication(this.sessionId, this.statusHandle);
    }
}
