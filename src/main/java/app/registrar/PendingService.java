package app.registrar;

/** A service that is registered before it runs: start() launches it. */
public interface PendingService {
    /**
     * Identifies the service while it waits for start().
     */
    String getId();

    void start();
}
