package ie;

import org.apache.thrift.TException;

/** Thrift's TException under the name the discovery code calls. */
public class h_2 extends TException {
    public h_2(String message) {
        super(message);
    }

    public h_2(String message, Throwable cause) {
        super(message, cause);
    }
}
