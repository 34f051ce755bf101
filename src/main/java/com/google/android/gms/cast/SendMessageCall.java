/*
 * Sends one text message on a namespace through the cast client, and the call's Status comes from
 * the reported code.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

/**
 * Sends a message to the running application on a namespace.
 */
final class SendMessageCall extends StatusCall {
    final String namespace;
    final String message;

    SendMessageCall(final CastApiImpl api, final api.ApiClient client, final String namespace, final String message) {
        super(client);
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void execute(final castimpl.CastClientBase clientBase) throws RemoteException {
        // statusHandle from StatusCall sets the result to a Status with whatever code the client
        // reports.
        clientBase.sendMessage(this.namespace, this.message, this.statusHandle);
    }
}
