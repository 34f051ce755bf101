/*
 * Gives one cast device a Task-based API on top of an api.ApiClient built with Cast.API.
 * Connecting is asynchronous: when the ApiClient connects, registerStatusCallback registers
 * statusCallback with the cast service, and a failed connection reaches the same statusCallback.
 * Other classes in this package read and set the connection fields through the static accessors.
 * Every channel call goes through run, which checks the ready flag and turns a RemoteCall into a
 * Task whose TaskCompletionSource is finished by the call itself or by complete.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import castimpl.CastClientImpl;
import castimpl.CastKeys;
import castimpl.RequestHandle;

/**
 * The cast API with Tasks, for one device: connect() tells the status listeners whether it
 * connected; then the CastChannel calls run against its own cast client, and fail while it is not
 * connected. Its CastOptions' listener is told when the application disconnects.
 */
public final class CastClient implements CastChannel {
    /**
     * Only STATE_DISCONNECTED is assigned inside this class, in disconnect; other states come in
     * through setConnectionState.
     */
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTED = 2;

    /**
     * Registered with the cast service once connected and also used as the ApiClient's
     * connection-failure listener, so success and failure both report through one object.
     */
    final CastClientCallbacks statusCallback = new CastClientCallbacks(this);
    private final Cast.Listener listener;
    private final api.ApiClient apiClient;
    /**
     * Add and remove lock on the list itself; getStatusListeners returns this same list rather
     * than a copy, so readers should take the same lock.
     */
    private final List<castdata.StatusListener> statusListeners = new ArrayList<>();
    private int connectionState;
    /**
     * What isConnected reports, while ready is what run checks before any call; resetConnection
     * clears both together.
     */
    private boolean connected;
    private boolean ready;

    public CastClient(final Context context, final Cast.CastOptions options) {
        // Kept so that getCastListener can hand the caller's listener to the classes that report
        // application disconnects.
        this.listener = options.listener;
        // The listener is told through statusCallback, so the inner client gets one that is silent.
        this.apiClient = new api.ApiClient.Builder(context)
                .addApi(Cast.API, new Cast.CastOptions(options.castDevice, statusCode -> { }))
                .addConnectionCallbacks(this::registerStatusCallback)
                .addOnConnectionFailedListener(this.statusCallback::onConnectionResult)
                .build();
    }

    /**
     * Runs as the ApiClient's connection callback. If registering fails with a RemoteException,
     * INTERNAL_ERROR (8) is reported through the same path as a failed connection, so listeners
     * are still told.
     */
    private void registerStatusCallback() {
        try {
            this.apiClient.getClient(CastKeys.CLIENT_KEY).getService().registerCallback(this.statusCallback);
        } catch (RemoteException e) {
            this.statusCallback.onConnectionResult(CommonStatusCodes.INTERNAL_ERROR);
        }
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Returns at once; the outcome arrives later through registerStatusCallback or
     * statusCallback.onConnectionResult.
     */
    public void connect() {
        this.apiClient.connect();
    }

    /**
     * The stop call is started first because run needs ready to still be true; if the client was
     * never ready, the returned task has already failed with IllegalStateException. Afterwards the
     * state is marked disconnected and both flags are cleared, so later calls fail fast.
     */
    public Task<Void> disconnect() {
        final Task<Void> task = run(new DeviceStopCallback(this));
        this.apiClient.disconnect();
        this.connectionState = STATE_DISCONNECTED;
        resetConnection(this);
        return task;
    }

    public void addStatusListener(final castdata.StatusListener listener) {
        synchronized (this.statusListeners) {
            this.statusListeners.add(listener);
        }
    }

    @Override
    public void removeStatusListener(final castdata.StatusListener listener) {
        synchronized (this.statusListeners) {
            this.statusListeners.remove(listener);
        }
    }

    @Override
    public Task<Void> sendMessage(final String namespace, final String message) {
        // No session id is passed, so the message goes to whichever session the client has.
        return run(new SendMessageCallback(this, namespace, message, null));
    }

    @Override
    public Task<Void> setMessageReceivedCallbacks(final String namespace, final Cast.MessageReceivedCallback callback) {
        // Registering is local to the client, so the task succeeds as soon as the call returns
        // without waiting for a status code.
        return run((client, source) -> {
            ((CastClientImpl) client).setMessageReceivedCallbacks(namespace, callback);
            ((TaskCompletionSource<Void>) source).setResult(null);
        });
    }

    @Override
    public Task<Void> removeMessageReceivedCallbacks(final String namespace) {
        return run((client, source) -> {
            ((CastClientImpl) client).removeMessageReceivedCallbacks(namespace);
            ((TaskCompletionSource<Void>) source).setResult(null);
        });
    }

    @Override
    public Task<Void> leaveSession() {
        // The task finishes only when the client reports a status code; complete maps that code to
        // a result or to an IOException.
        return run((client, source) -> ((CastClientImpl) client).leaveApplication(complete(source)));
    }

    @Override
    public Task<Void> stopApplication() {
        // A null session id means the stop is not limited to one session, the same as
        // StopApplicationCall.
        return run((client, source) -> ((CastClientImpl) client).stopApplication(null, complete(source)));
    }

    void sendMessage(final String namespace, final String message, final String sessionId, final CastClientImpl client, final TaskCompletionSource<Void> source) throws RemoteException {
        // The task is finished by complete once the client reports a status code for the message.
        client.sendMessage(namespace, message, complete(source));
    }

    /**
     * The same as sendMessage.
     */
    void sendChannelMessage(final String sessionId, final String namespace, final String message, final CastClientImpl client, final TaskCompletionSource<Void> source) throws RemoteException {
        // Note the parameter order: here the session id comes first, while the sendMessage it
        // calls takes it third.
        sendMessage(namespace, message, sessionId, client, source);
    }

    /**
     * Turns a status code into the task's outcome. For example, 0 (SUCCESS) sets a null result,
     * and 7 fails the task with IOException "Cast request failed with status 7". The cast is
     * unchecked, so the source must be a TaskCompletionSource<Void>.
     */
    private static RequestHandle complete(final Object source) {
        @SuppressWarnings("unchecked")
        final TaskCompletionSource<Void> completion = (TaskCompletionSource<Void>) source;
        return statusCode -> {
            if (statusCode == CommonStatusCodes.SUCCESS) {
                completion.setResult(null);
            } else {
                completion.setException(new IOException("Cast request failed with status " + statusCode));
            }
        };
    }

    /**
     * If the client is not ready, the task fails without touching the client. A RemoteException or
     * IllegalStateException thrown while the call starts becomes the task's exception. In every
     * other case the call owns the source and must finish it, possibly later.
     */
    private Task<Void> run(final RemoteCall call) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (!this.ready) {
            source.setException(new IllegalStateException("Not connected to the cast device"));
            return source.getTask();
        }
        try {
            call.accept(this.apiClient.getClient(CastKeys.CLIENT_KEY), source);
        } catch (RemoteException | IllegalStateException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Static accessors give other classes in this package access to the private connection state.
     */
    static Cast.Listener getCastListener(final CastClient client) {
        return client.listener;
    }

    static void setConnectionState(final CastClient client, final int state) {
        client.connectionState = state;
    }

    static void setConnected(final CastClient client, final boolean connected) {
        client.connected = connected;
    }

    static void setReady(final CastClient client, final boolean ready) {
        client.ready = ready;
    }

    static List<castdata.StatusListener> getStatusListeners(final CastClient client) {
        return client.statusListeners;
    }

    /**
     * After a failed or ended connection: no calls run until the client connects again.
     */
    static void resetConnection(final CastClient client) {
        client.connected = false;
        client.ready = false;
    }
}
