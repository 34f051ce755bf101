/*
 * The Builder collects APIs with their options, plus connection listeners. build creates one
 * client per API through that API's ClientBuilder, keyed by its ClientKey, and hands every client
 * the same pair of fan-out callbacks. connect, disconnect and isConnected act on all clients.
 * enqueue sends an ApiCall to the client its key names. The looper kept here is the one ApiCall
 * handlers post results on.
 */
package api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a client for each API added to it, connects them and runs calls against them. Its
 * callbacks and the results' callbacks run on the main looper.
 */
public final class ApiClient {
    public interface ConnectionCallbacks {
        void onConnected();
    }

    public interface ConnectionFailedListener {
        void onConnectionFailed(int statusCode);
    }

    public static final class Builder {
        private final Context context;
        /**
         * Adding the same Api twice keeps its first position but the later options.
         */
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<ConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(final Context context) {
            this.context = context;
        }

        public <O> Builder addApi(final Api<O> api, final O options) {
            this.apis.put(api, options);
            return this;
        }

        public Builder addConnectionCallbacks(final ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(final ConnectionFailedListener listener) {
            this.failedListeners.add(listener);
            return this;
        }

        public ApiClient build() {
            return new ApiClient(this);
        }
    }

    final Looper looper;
    private final Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>();

    private ApiClient(final Builder builder) {
        this.looper = builder.context.getMainLooper();
        // Reads the builder's list each time it runs, so listeners added to the Builder after
        // build are told too, in the order they were added.
        final ConnectionCallbacks connected = () -> {
            for (ConnectionCallbacks callbacks : builder.callbacks) {
                callbacks.onConnected();
            }
        };
        // Passes the failing client's status code unchanged to every failure listener.
        final ConnectionFailedListener failed = statusCode -> {
            for (ConnectionFailedListener listener : builder.failedListeners) {
                listener.onConnectionFailed(statusCode);
            }
        };
        for (Map.Entry<Api<?>, Object> entry : builder.apis.entrySet()) {
            final Api<?> api = entry.getKey();
            // Each client gets its own ClientSettings. Two APIs that share a ClientKey leave only
            // the client built last.
            this.clients.put(api.key, api.builder.buildClient(builder.context, this.looper, new settings.ClientSettings(), entry.getValue(), connected, failed));
        }
    }

    public void connect() {
        for (Api.Client client : this.clients.values()) {
            client.connect();
        }
    }

    public void disconnect() {
        for (Api.Client client : this.clients.values()) {
            client.disconnect();
        }
    }

    /**
     * True only when every client reports connected. With no APIs added it returns true.
     */
    public boolean isConnected() {
        for (Api.Client client : this.clients.values()) {
            if (!client.isConnected()) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public <C extends Api.Client> C getClient(final Api.ClientKey<C> key) {
        // The unchecked cast relies on each key mapping to the client its API built. A key that
        // was never added returns null.
        return (C) this.clients.get(key);
    }

    /**
     * Runs the call at once; a call whose client is not connected fails with API_NOT_CONNECTED.
     */
    public <R extends Result> PendingResult<R> enqueue(final ApiCall<R> call) {
        final Api.Client client = this.clients.get(call.clientKey);
        try {
            if (client == null || !client.isConnected()) {
                call.setResult(call.createFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
            } else {
                // run executes on the caller's thread; the client's answer later calls setResult.
                call.run(client);
            }
        } catch (RemoteException e) {
            // If run had already set a result before throwing, this failed result is dropped,
            // because ApiCall keeps only the first.
            call.setResult(call.createFailedResult(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        // The call itself is the PendingResult, so the caller can await it or attach a callback.
        return call;
    }
}
