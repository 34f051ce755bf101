package je;

import org.apache.thrift.TException;

/** Thrift's TProtocolException: malformed data on the wire. */
public class j_2 extends TException {
    public j_2(String message, Throwable cause) {
        super(message, cause);
    }
}
