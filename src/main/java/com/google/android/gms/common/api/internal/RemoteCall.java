package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/**
 * A call that runs against a connected client (castimpl.CastClientImpl) and completes the given
 * TaskCompletionSource.
 */
public interface RemoteCall {
    /**
     * Both arguments come untyped, so an implementation casts them to the types it expects.
     */
    void accept(Object client, Object completionSource) throws RemoteException;
}
