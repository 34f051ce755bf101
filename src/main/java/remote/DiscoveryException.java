package remote;

/** An error the registrar answers a call with: an ie.h_2 (Thrift's TException). */
public class DiscoveryException extends ie.h_2 {
    public DiscoveryException(String message) {
        super(message);
    }

    public DiscoveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
