package com.google.android.gms.cast;

import android.os.Handler;
import android.os.Looper;

/**
 * A CastClient's listener on the cast service: it hands the connection result and the
 * application's disconnect to the client on the main looper.
 */
public final class CastClientCallbacks implements castimpl.CastServiceListener {
    public final CastClient castClient;
    /**
     * Results are posted to the main looper, so the client's state changes on the main thread
     * whichever thread the service calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    CastClientCallbacks(final CastClient castClient) {
        this.castClient = castClient;
    }

    @Override
    public void onConnectionResult(final int statusCode) {
        // Posted rather than run here, so the result is handled after the current callback
        // returns.
        this.handler.post(new StatusUpdateRunnable(this, statusCode));
    }

    @Override
    public void onApplicationDisconnected(final int statusCode) {
        this.handler.post(new ApplicationDisconnectedRunnable(this, statusCode));
    }
}
