package com.google.android.gms.cast;

import android.os.RemoteException;

/**
 * Leaves the application; it keeps running on the receiver.
 */
final class LeaveApplicationCall extends StatusCall {
    LeaveApplicationCall(final CastApiImpl api, final api.ApiClient client) {
        super(client);
    }

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        // The receiver's status code completes this call's result through statusHandle.
        clientBase.leaveApplication(this.statusHandle);
    }
}
