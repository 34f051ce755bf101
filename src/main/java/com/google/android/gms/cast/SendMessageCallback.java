/*
 * Remote call that passes its stored namespace and message to CastClient.sendMessage, together
 * with the connected service client and the completion source it is given.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sends a message on a namespace through the CastClient, and the task completes inside sendMessage.
 */
public final class SendMessageCallback implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastClient castClient;
    public final String namespace;
    public final String message;

    public SendMessageCallback(final CastClient castClient, final String namespace, final String message, final castdata.JoinOptions options) {
        this.castClient = castClient;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void accept(final Object client, final Object completionSource) throws RemoteException {
        // The third argument is always null. The raw client and source are cast before sendMessage
        // is entered, so a wrong type throws ClassCastException first.
        castClient.sendMessage(namespace, message, null, (castimpl.CastClientImpl) client, (TaskCompletionSource) completionSource);
    }
}
