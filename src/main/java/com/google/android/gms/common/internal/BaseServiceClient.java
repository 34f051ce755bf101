package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * A client of a Play services service: it binds the service by its action, asks the bound service
 * to connect, and tells the callbacks, on its looper, the result that the service reports through
 * onConnectionResult.
 */
public abstract class BaseServiceClient<T extends IInterface> implements ServiceConnection {
    static final String SERVICE_PACKAGE = "com.google.android.gms";
    protected final Context context;
    protected final Handler handler;
    private final api.ApiClient.ConnectionCallbacks connectionCallbacks;
    private final api.ApiClient.ConnectionFailedListener failedListener;
    /**
     * The connection callbacks write these and any caller reads them, hence volatile.
     */
    private volatile T service;
    private volatile boolean connected;
    /**
     * True only while a bindService call has succeeded and disconnect has not undone it. It guards
     * unbindService.
     */
    private boolean bound;

    protected BaseServiceClient(final Context context, final Looper looper, final api.ApiClient.ConnectionCallbacks connectionCallbacks, final api.ApiClient.ConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    protected abstract String getServiceAction();

    /**
     * The service's interface on the binder, or null if the binder has none.
     */
    protected abstract T asInterface(IBinder binder);

    /**
     * Asks the newly bound service to connect; it answers through onConnectionResult.
     */
    protected abstract void onServiceBound(T service) throws RemoteException;

    protected abstract void onServiceUnbinding(T service) throws RemoteException;

    public void connect() {
        // setPackage keeps the intent to the Play services package. BIND_AUTO_CREATE starts the
        // service if it is not running.
        this.bound = this.context.bindService(new Intent(getServiceAction()).setPackage(SERVICE_PACKAGE), this, Context.BIND_AUTO_CREATE);
        if (!this.bound) {
            // A refused bind is reported like any failed connection, through the failed listener
            // on the looper.
            onConnectionResult(CommonStatusCodes.SERVICE_MISSING);
        }
    }

    public void disconnect() {
        // State is cleared before the service is told, so getService already throws while
        // onServiceUnbinding runs.
        final T service = this.service;
        this.service = null;
        this.connected = false;
        if (service != null) {
            try {
                onServiceUnbinding(service);
            } catch (RemoteException ignored) {
                // The service is gone already.
            }
        }
        if (this.bound) {
            // Cleared first, so a second disconnect does not unbind again.
            this.bound = false;
            this.context.unbindService(this);
        }
    }

    public boolean isConnected() {
        return this.connected;
    }

    public T getService() {
        checkConnected();
        return this.service;
    }

    protected void checkConnected() {
        if (!this.connected) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * The service's answer to the connection: SUCCESS, or the status code of the failure.
     */
    public void onConnectionResult(final int statusCode) {
        // Set at once, before the posted callback runs, so onConnected already sees isConnected
        // true.
        this.connected = statusCode == CommonStatusCodes.SUCCESS;
        // Always posted, even from connect(), so listeners never run inside connect or on the
        // binder's thread.
        this.handler.post(() -> {
            if (statusCode == CommonStatusCodes.SUCCESS) {
                this.connectionCallbacks.onConnected();
            } else {
                this.failedListener.onConnectionFailed(statusCode);
            }
        });
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        final T service = binder == null ? null : asInterface(binder);
        this.service = service;
        if (service == null) {
            onConnectionResult(CommonStatusCodes.SERVICE_MISSING);
            return;
        }
        try {
            // Success is not reported here. It comes later, when the service calls
            // onConnectionResult.
            onServiceBound(service);
        } catch (RemoteException e) {
            onConnectionResult(CommonStatusCodes.INTERNAL_ERROR);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        // No listener is told, and bound stays set so that disconnect still unbinds.
        this.service = null;
        this.connected = false;
    }
}
