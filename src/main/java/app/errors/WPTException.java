package app.errors;

import org.apache.thrift.transport.TTransportException;

/** A transport error of the platform; type 1006 means the callback's service is gone. */
public class WPTException extends TTransportException {
    /**
     * The type is passed to TTransportException and is returned by getType().
     */
    public WPTException(int type, String message) {
        super(type, message);
    }
}
