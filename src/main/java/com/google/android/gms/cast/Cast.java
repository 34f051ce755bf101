/*
 * Holds the public entry points. API pairs CastClientFactory with the client key, so an ApiClient
 * builds a CastClientImpl and can find it again under that key. CastApi is one shared CastApiImpl
 * instance used for every client. CastOptions checks its arguments at construction, so options
 * never exist without a device and a listener. Its extras and flags are fixed at null and 0.
 */
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

/**
 * The cast API. Add API to an ApiClient with CastOptions for the device, connect it, then use
 * CastApi: launch or join an application, then send messages or play media with RemotePlayer.
 */
public final class Cast {
    /**
     * Uses the same key that StatusApiCall passes to ApiCall, so calls look up the client the
     * factory built under that key.
     */
    public static final api.Api<CastOptions> API = new api.Api<>(new CastClientFactory(), castimpl.CastKeys.CLIENT_KEY);
    public static final CastApi CastApi = new CastApiImpl();

    private Cast() {
    }

    public interface CastApi {
        api.PendingResult<ApplicationConnectionResult> launchApplication(api.ApiClient client, String applicationId, castdata.LaunchOptions launchOptions);

        api.PendingResult<ApplicationConnectionResult> joinApplication(api.ApiClient client);

        api.PendingResult<ApplicationConnectionResult> joinSession(api.ApiClient client, String sessionId);

        api.PendingResult<Status> leaveApplication(api.ApiClient client);

        api.PendingResult<Status> stopApplication(api.ApiClient client);

        api.PendingResult<Status> stopSession(api.ApiClient client, String sessionId);

        void requestStatus(api.ApiClient client) throws IOException, IllegalStateException;

        void setVolume(api.ApiClient client, double volume) throws IOException, IllegalArgumentException, IllegalStateException;

        double getVolume(api.ApiClient client) throws IllegalStateException;

        void setMute(api.ApiClient client, boolean mute) throws IOException, IllegalStateException;

        boolean isMute(api.ApiClient client) throws IllegalStateException;

        castdata.ApplicationMetadata getApplicationMetadata(api.ApiClient client) throws IllegalStateException;

        String getApplicationStatus(api.ApiClient client) throws IllegalStateException;

        api.PendingResult<Status> sendMessage(api.ApiClient client, String namespace, String message);

        void setMessageReceivedCallbacks(api.ApiClient client, String namespace, MessageReceivedCallback callback) throws IOException, IllegalStateException;

        void removeMessageReceivedCallbacks(api.ApiClient client, String namespace) throws IOException, IllegalArgumentException;
    }

    /**
     * What the cast client is built with: the device, and the listener told when the application
     * disconnects.
     */
    public static final class CastOptions {
        final CastDevice castDevice;
        final Listener listener;
        /**
         * Fixed for every options object; no constructor sets them.
         */
        final Bundle extras = null;
        final int flags = 0;

        public CastOptions(final CastDevice castDevice, final Listener listener) {
            // A null device or listener throws NullPointerException with the given message, so the
            // mistake shows when the options are built rather than when the client connects.
            this.castDevice = com.google.android.gms.common.internal.Preconditions.checkNotNull(castDevice, "CastDevice parameter cannot be null");
            this.listener = com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, "Listener parameter cannot be null");
        }
    }

    public interface Listener {
        /**
         * CastClientImpl calls this on the client's looper, after it has cleared the stored
         * application.
         */
        void onApplicationDisconnected(int statusCode);
    }

    public interface ApplicationConnectionResult extends api.Result {
        castdata.ApplicationMetadata getApplicationMetadata();

        String getApplicationStatus();

        String getSessionId();

        boolean getWasLaunched();
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
