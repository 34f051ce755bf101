/*
 * Extends the Play services base client, so binding yields a CastService. That service is
 * connected to the device on bind, and unregistered from and disconnected on unbind. Every
 * application request goes through track, which gives it a process-wide request id and stores its
 * handle. onRequestResult removes that handle and passes it the status. The application field is
 * set by onApplicationConnected and cleared by onApplicationDisconnected or by a successful leave.
 * It is volatile because the service's callbacks and the callers can be on different threads.
 */
package castimpl;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.BaseServiceClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The cast client's side of the cast service: it binds the service and connects it to the device,
 * sends the application requests, each with a request id whose answer goes to its RequestHandle,
 * and keeps the application that a launch or join connected to.
 */
public abstract class CastClientBase extends BaseServiceClient<CastService> implements api.Api.Client, CastServiceListener {
    /**
     * Static, so ids are unique across every client in the process; incrementAndGet makes the
     * first id 1.
     */
    private static final AtomicLong lastRequestId = new AtomicLong();
    /**
     * Concurrent because track runs on the caller's thread while onRequestResult can arrive on a
     * binder thread. An entry stays until its id is answered.
     */
    private final Map<Long, RequestHandle> pending = new ConcurrentHashMap<>();
    protected final CastDevice device;
    private volatile Cast.ApplicationConnectionResult application;

    protected CastClientBase(final Context context, final Looper looper, final CastDevice device, final api.ApiClient.ConnectionCallbacks connectionCallbacks, final api.ApiClient.ConnectionFailedListener failedListener) {
        super(context, looper, connectionCallbacks, failedListener);
        this.device = device;
    }

    @Override
    protected final String getServiceAction() {
        return CastService.DESCRIPTOR;
    }

    @Override
    protected final CastService asInterface(final IBinder binder) {
        // queryLocalInterface returns an object only when the service lives in this process; for a
        // binder from another process this yields null.
        final IInterface service = binder.queryLocalInterface(CastService.DESCRIPTOR);
        return service instanceof CastService ? (CastService) service : null;
    }

    @Override
    protected final void onServiceBound(final CastService service) throws RemoteException {
        // Passes this client as the listener, so every answer from the service arrives in this
        // class's callbacks.
        service.connect(this.device, this);
    }

    @Override
    protected final void onServiceUnbinding(final CastService service) throws RemoteException {
        // Unregisters before disconnecting, so the service stops calling this client before the
        // device connection is dropped.
        service.unregisterCallback(this);
        service.disconnect();
    }

    /**
     * The application this client launched or joined, or null.
     */
    public final Cast.ApplicationConnectionResult getApplicationConnection() {
        return this.application;
    }

    public final void launchApplication(final String applicationId, final castdata.LaunchOptions options, final RequestHandle handle) throws RemoteException {
        // track runs while the arguments are evaluated, before the service is called, so the
        // handle is already stored when an answer for its id comes back.
        getService().launchApplication(track(handle), applicationId, options);
    }

    public final void joinApplication(final String applicationId, final String sessionId, final castdata.JoinOptions options, final RequestHandle handle) throws RemoteException {
        getService().joinApplication(track(handle), applicationId, sessionId, options);
    }

    public final void leaveApplication(final RequestHandle handle) throws RemoteException {
        // Wraps the caller's handle: only a SUCCESS answer clears the stored application, and the
        // caller receives the status code either way.
        getService().leaveApplication(track(statusCode -> {
            if (statusCode == CommonStatusCodes.SUCCESS) {
                this.application = null;
            }
            handle.onResult(statusCode);
        }));
    }

    public final void stopApplication(final String sessionId, final RequestHandle handle) throws RemoteException {
        getService().stopApplication(track(handle), sessionId);
    }

    public final void sendMessage(final String namespace, final String message, final RequestHandle handle) throws RemoteException {
        getService().sendMessage(track(handle), namespace, message);
    }

    private long track(final RequestHandle handle) {
        final long requestId = lastRequestId.incrementAndGet();
        this.pending.put(requestId, handle);
        return requestId;
    }

    @Override
    public void onApplicationConnected(final castdata.ApplicationMetadata metadata, final String sessionId, final String applicationStatus, final boolean wasLaunched) {
        this.application = new ApplicationConnection(metadata, sessionId, applicationStatus, wasLaunched);
    }

    @Override
    public void onApplicationDisconnected(final int statusCode) {
        this.application = null;
    }

    @Override
    public final void onRequestResult(final long requestId, final int statusCode) {
        // Uses remove rather than get, so each id's handle runs once; an unknown or repeated id is
        // ignored.
        final RequestHandle handle = this.pending.remove(requestId);
        if (handle != null) {
            handle.onResult(statusCode);
        }
    }
}
