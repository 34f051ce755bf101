/*
 * Asks the cast client to join a running application and turns the reported status code into the
 * call's result.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Joins the running application; a null session or application id matches any.
 */
final class JoinApplicationCall extends ResultCallback {
    final String sessionId;
    final String applicationId;
    final castdata.JoinOptions joinOptions;

    JoinApplicationCall(final CastApiImpl api, final api.ApiClient client, final String sessionId, final String applicationId, final castdata.JoinOptions joinOptions) {
        super(client);
        this.sessionId = sessionId;
        this.applicationId = applicationId;
        this.joinOptions = joinOptions;
    }

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        // The client takes applicationId before sessionId, the reverse of this constructor's
        // order. On SUCCESS the result is the client's application connection; any other code goes
        // through createFailedResult with that code's Status.
        clientBase.joinApplication(this.applicationId, this.sessionId, this.joinOptions, statusCode -> setResult(statusCode == CommonStatusCodes.SUCCESS ? clientBase.getApplicationConnection() : createFailedResult(new Status(statusCode))));
    }
}
