/*
 * Remote call that unregisters the CastClient's status callback from the service, disconnects, and
 * then completes the task with a null result.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeviceStopCallback implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastClient castClient;

    public DeviceStopCallback(final CastClient castClient) {
        this.castClient = castClient;
    }

    @Override
    public final void accept(final Object client, final Object completionSource) throws RemoteException {
        castimpl.CastClientImpl serviceClient = (castimpl.CastClientImpl) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        // The callback is unregistered before the disconnect. If either service call throws
        // RemoteException, accept exits before setResult and this method leaves the task
        // uncompleted.
        serviceClient.getService().unregisterCallback(castClient.statusCallback);
        serviceClient.getService().disconnect();
        source.setResult(null);
    }
}
