/*
 * Asks the cast client to launch an application with the given options and turns the reported
 * status code into the call's result.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Launches an application on the receiver, or joins it when it runs and is not to be relaunched.
 */
final class LaunchApplicationCall extends ResultCallback {
    final String applicationId;
    final castdata.LaunchOptions launchOptions;

    LaunchApplicationCall(final CastApiImpl api, final api.ApiClient client, final String applicationId, final castdata.LaunchOptions launchOptions) {
        super(client);
        this.applicationId = applicationId;
        this.launchOptions = launchOptions;
    }

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        // On SUCCESS the result is the client's current application connection, read only when the
        // status arrives; any other code gives createFailedResult wrapping that code's Status.
        clientBase.launchApplication(this.applicationId, this.launchOptions, statusCode -> setResult(statusCode == CommonStatusCodes.SUCCESS ? clientBase.getApplicationConnection() : createFailedResult(new Status(statusCode))));
    }
}
