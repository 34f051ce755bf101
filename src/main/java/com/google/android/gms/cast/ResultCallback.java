/*
 * Base status call that turns a failure into a StatusResult carrying only the failure status.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

class ResultCallback extends castimpl.StatusApiCall {
    public ResultCallback(final api.ApiClient client) {
        super(client);
    }

    @Override
    public final api.Result createFailedResult(final Status status) {
        return new StatusResult(this, status);
    }

    public void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        throw null;
    }

    protected void doExecute(final api.Api.AnyClient anyClient) {
        // Subclasses must override doExecute, because reaching this base body throws
        // AbstractMethodError.
        throw new AbstractMethodError();
    }
}
