package transport;

/** A link to a service, opened for one caller; getId() names the app at its other end. */
public interface Transport {
    /**
     * The id is that of the remote app, not the caller.
     */
    String getId();
}
