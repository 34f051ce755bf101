/*
 * Implements the Cast API over an api.ApiClient in two styles. Immediate calls look up the
 * connected cast client under CastKeys.CLIENT_KEY and act on it directly, turning any
 * RemoteException from the service into an IOException with the message "service error". Session
 * and messaging calls instead wrap their arguments in a call object, pass it to client.enqueue and
 * return the resulting PendingResult. The no-argument joinApplication and joinSession both end in
 * the four-argument joinApplication.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class CastApiImpl implements Cast.CastApi {
    // The join options are not passed on to the call.
    public final api.PendingResult<Cast.ApplicationConnectionResult> joinApplication(api.ApiClient client, String sessionId, String applicationId, castdata.JoinOptions joinOptions) {
        // The call is enqueued rather than run directly, so its outcome arrives through the
        // returned PendingResult; sessionId and applicationId may be null, as the overloads below
        // pass them.
        return client.enqueue(new JoinApplicationCall(this, client, sessionId, applicationId, null));
    }

    @Override
    public final boolean isMute(api.ApiClient client) throws IllegalStateException {
        // Reads the value straight from the client registered under CLIENT_KEY with no try block,
        // so the getters never turn failures into IOException the way the setters do.
        return client.getClient(castimpl.CastKeys.CLIENT_KEY).isMute();
    }

    @Override
    public final void requestStatus(api.ApiClient client) throws IOException, IllegalStateException {
        // Each mutating call follows this pattern: a RemoteException from the service becomes an
        // IOException, so callers handle one checked exception type for service failures.
        try {
            client.getClient(castimpl.CastKeys.CLIENT_KEY).requestStatus();
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final double getVolume(api.ApiClient client) throws IllegalStateException {
        return client.getClient(castimpl.CastKeys.CLIENT_KEY).getVolume();
    }

    @Override
    public final void setVolume(api.ApiClient client, double volume) throws IOException, IllegalArgumentException, IllegalStateException {
        try {
            client.getClient(castimpl.CastKeys.CLIENT_KEY).setVolume(volume);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final api.PendingResult<Status> leaveApplication(api.ApiClient client) {
        // Leaving, stopping and sending each build a new call object bound to this API and the
        // client, so every enqueue is a separate request.
        return client.enqueue(new LeaveApplicationCall(this, client));
    }

    @Override
    public final api.PendingResult<Cast.ApplicationConnectionResult> launchApplication(api.ApiClient client, String applicationId, castdata.LaunchOptions launchOptions) {
        return client.enqueue(new LaunchApplicationCall(this, client, applicationId, launchOptions));
    }

    @Override
    public final castdata.ApplicationMetadata getApplicationMetadata(api.ApiClient client) throws IllegalStateException {
        return client.getClient(castimpl.CastKeys.CLIENT_KEY).getApplicationMetadata();
    }

    @Override
    public final void setMute(api.ApiClient client, boolean mute) throws IOException, IllegalStateException {
        try {
            client.getClient(castimpl.CastKeys.CLIENT_KEY).setMute(mute);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final api.PendingResult<Cast.ApplicationConnectionResult> joinSession(api.ApiClient client, String sessionId) {
        // Only the session id is supplied, and the application id and join options stay null. For
        // example, joinSession(c, "abc") enqueues JoinApplicationCall(this, c, "abc", null, null).
        return joinApplication(client, sessionId, null, null);
    }

    @Override
    public final api.PendingResult<Status> sendMessage(api.ApiClient client, String namespace, String message) {
        return client.enqueue(new SendMessageCall(this, client, namespace, message));
    }

    @Override
    public final api.PendingResult<Status> stopSession(api.ApiClient client, String sessionId) {
        return client.enqueue(new StopSessionCall(this, client, sessionId));
    }

    @Override
    public final void setMessageReceivedCallbacks(api.ApiClient client, String namespace, Cast.MessageReceivedCallback callback) throws IOException, IllegalStateException {
        try {
            // Unlike sendMessage, registration is not enqueued; it runs at once on the client
            // looked up under CLIENT_KEY.
            client.getClient(castimpl.CastKeys.CLIENT_KEY).setMessageReceivedCallbacks(namespace, callback);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final api.PendingResult<Status> stopApplication(api.ApiClient client) {
        return client.enqueue(new StopApplicationCall(this, client));
    }

    @Override
    public final String getApplicationStatus(api.ApiClient client) throws IllegalStateException {
        return client.getClient(castimpl.CastKeys.CLIENT_KEY).getApplicationStatus();
    }

    @Override
    public final void removeMessageReceivedCallbacks(api.ApiClient client, String namespace) throws IOException, IllegalArgumentException {
        try {
            client.getClient(castimpl.CastKeys.CLIENT_KEY).removeMessageReceivedCallbacks(namespace);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final api.PendingResult<Cast.ApplicationConnectionResult> joinApplication(api.ApiClient client) {
        // In this form every identifier is null, so the call carries neither a session id nor an
        // application id.
        return joinApplication(client, null, null, null);
    }
}
