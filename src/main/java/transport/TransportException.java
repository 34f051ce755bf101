package transport;

/** A service could not be reached or started. */
public class TransportException extends Exception {
    /**
     * The message is the only detail carried.
     */
    public TransportException(String message) {
        super(message);
    }
}
