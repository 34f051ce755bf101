package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Applies a connection result to the client and notifies its status listeners.
 */
public final class StatusUpdateRunnable implements Runnable {
    public final CastClientCallbacks owner;
    public final int statusCode;

    public StatusUpdateRunnable(final CastClientCallbacks owner, final int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        // A status code of 0 reports a successful connection to every listener.
        if (statusCode == CommonStatusCodes.SUCCESS) {
            // The state is set before the listeners run, so they see STATE_CONNECTED and the ready
            // flags already set.
            CastClient.setConnectionState(this.owner.castClient, CastClient.STATE_CONNECTED);
            CastClient.setConnected(this.owner.castClient, true);
            CastClient.setReady(this.owner.castClient, true);
            // The listener list is locked while iterating, so adding or removing a listener during
            // a callback on another thread waits.
            synchronized (CastClient.getStatusListeners(this.owner.castClient)) {
                for (castdata.StatusListener listener : CastClient.getStatusListeners(this.owner.castClient)) {
                    listener.onConnected();
                }
            }
            return;
        }
        // On failure the state is set to STATE_DISCONNECTED and the listeners get the code; the
        // reset comes after they run.
        CastClient.setConnectionState(this.owner.castClient, CastClient.STATE_DISCONNECTED);
        synchronized (CastClient.getStatusListeners(this.owner.castClient)) {
            for (castdata.StatusListener listener : CastClient.getStatusListeners(this.owner.castClient)) {
                listener.onConnectionFailed(statusCode);
            }
        }
        CastClient.resetConnection(this.owner.castClient);
    }
}
