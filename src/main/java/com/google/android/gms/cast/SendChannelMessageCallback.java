/*
 * Remote call that passes a namespace and message to CastClient.sendChannelMessage, along with the
 * service client and task source, and leaves completing the task to that method.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SendChannelMessageCallback implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastClient castClient;
    public final String namespace;
    public final String message;

    public SendChannelMessageCallback(final CastClient castClient, final String sessionId, final String namespace, final String message) {
        this.castClient = castClient;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void accept(final Object client, final Object completionSource) throws RemoteException {
        // The first argument is always null. Both raw arguments are cast before the call, so a
        // wrong type throws ClassCastException before anything is sent.
        castClient.sendChannelMessage(null, namespace, message, (castimpl.CastClientImpl) client, (TaskCompletionSource) completionSource);
    }
}
