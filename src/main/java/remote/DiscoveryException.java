package remote;

import org.apache.thrift.TException;

/** An error the registrar answers a call with: a Thrift TException. */
public class DiscoveryException extends TException {
    /**
     * A TException, so it can be raised through the Thrift service calls.
     */
    public DiscoveryException(String message) {
        super(message);
    }

    public DiscoveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
