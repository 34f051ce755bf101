package api;

import android.content.Context;
import android.os.Looper;

/**
 * An API that an ApiClient can add: the builder of its client, from the options the API is added
 * with, and the key that the client is found by.
 */
public final class Api<O> {
    final ClientBuilder builder;
    /**
     * Clients are found by this key's identity: ClientKey has no equals of its own, so each API
     * needs its own instance.
     */
    final ClientKey<?> key;

    public Api(final ClientBuilder builder, final ClientKey<?> key) {
        this.builder = builder;
        this.key = key;
    }

    public abstract static class ClientBuilder {
        /**
         * Gets the options the API was added with, as Object, and the ApiClient's main looper.
         */
        public abstract Client buildClient(Context context, Looper looper, settings.ClientSettings clientSettings, Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener);
    }

    /**
     * A client that calls run against.
     */
    public interface AnyClient {
    }

    /**
     * A client that connects to its service; it tells the ApiClient's callbacks how that went.
     */
    public interface Client extends AnyClient {
        void connect();

        void disconnect();

        boolean isConnected();
    }

    public static final class ClientKey<C extends Client> {
    }
}
