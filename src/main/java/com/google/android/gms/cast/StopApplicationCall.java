/*
 * Stops the receiver's application without naming a session, with the result taken from the
 * reported code.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

/**
 * Stops whichever application runs on the receiver.
 */
final class StopApplicationCall extends StatusCall {
    StopApplicationCall(final CastApiImpl api, final api.ApiClient client) {
        super(client);
    }

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        // A null session id leaves the stop unrestricted, unlike StopSessionCall.
        clientBase.stopApplication(null, this.statusHandle);
    }
}
