/*
 * Keeps the receiver's last reported status in volatile fields and one message callback per
 * namespace. The getters first check that the client is connected. The setters and requestStatus
 * forward straight to the service. Status updates only overwrite the fields. Messages and
 * application disconnects are posted to the handler, so the Cast callbacks run on the client's
 * looper rather than the service's thread.
 */
package castimpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client that Cast.API adds to an ApiClient: the receiver's state as the service last reported
 * it, and the application's callbacks, which run on the client's looper.
 */
public final class CastClientImpl extends CastClientBase {
    private final Cast.Listener listener;
    private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new ConcurrentHashMap<>();
    private volatile String applicationStatus;
    /**
     * Until the first onStatusChanged, the volume reads 0.0, mute false and the status text null,
     * which are Java's field defaults.
     */
    private volatile double volume;
    private volatile boolean mute;

    /**
     * The client settings, extras and flags ask nothing of the cast service.
     */
    public CastClientImpl(final Context context, final Looper looper, final settings.ClientSettings clientSettings, final CastDevice castDevice, final Bundle extras, final Cast.Listener listener, final int flags, final api.ApiClient.ConnectionCallbacks connectionCallbacks, final api.ApiClient.ConnectionFailedListener failedListener) {
        super(context, looper, castDevice, connectionCallbacks, failedListener);
        this.listener = listener;
    }

    public boolean isMute() {
        // Returns what the service last reported; it does not query the receiver. Call
        // requestStatus to ask for a fresh report.
        checkConnected();
        return this.mute;
    }

    public double getVolume() {
        checkConnected();
        return this.volume;
    }

    public String getApplicationStatus() {
        checkConnected();
        return this.applicationStatus;
    }

    public castdata.ApplicationMetadata getApplicationMetadata() {
        checkConnected();
        final Cast.ApplicationConnectionResult application = getApplicationConnection();
        // Null when no application is connected, including after onApplicationDisconnected cleared
        // it.
        return application == null ? null : application.getApplicationMetadata();
    }

    public void requestStatus() throws RemoteException {
        getService().requestStatus();
    }

    public void setVolume(final double volume) throws RemoteException {
        getService().setVolume(volume);
    }

    public void setMute(final boolean mute) throws RemoteException {
        getService().setMute(mute);
    }

    public void setMessageReceivedCallbacks(final String namespace, final Cast.MessageReceivedCallback callback) throws RemoteException {
        // Registers with the service before storing the callback, so if registration throws, no
        // callback is left stored.
        getService().registerNamespace(namespace);
        this.messageCallbacks.put(namespace, callback);
    }

    public void removeMessageReceivedCallbacks(final String namespace) throws RemoteException {
        // Removes the callback first, so a message arriving while the namespace is being
        // unregistered is dropped instead of delivered.
        this.messageCallbacks.remove(namespace);
        getService().unregisterNamespace(namespace);
    }

    @Override
    public void onStatusChanged(final String applicationStatus, final double volume, final boolean mute) {
        this.applicationStatus = applicationStatus;
        this.volume = volume;
        this.mute = mute;
    }

    @Override
    public void onMessageReceived(final String namespace, final String message) {
        final Cast.MessageReceivedCallback callback = this.messageCallbacks.get(namespace);
        if (callback != null) {
            // A message for a namespace with no callback is dropped. Otherwise the callback runs
            // later on the handler's looper, not on the thread that delivered the message.
            this.handler.post(() -> callback.onMessageReceived(this.device, namespace, message));
        }
    }

    @Override
    public void onApplicationDisconnected(final int statusCode) {
        // The base clears the stored application first, so a listener that calls
        // getApplicationMetadata sees null.
        super.onApplicationDisconnected(statusCode);
        this.handler.post(() -> this.listener.onApplicationDisconnected(statusCode));
    }
}
