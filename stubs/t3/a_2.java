package t3;

import org.apache.thrift.transport.TTransportException;

/** Thrift's TTransportException under the name the discovery code calls. */
public class a_2 extends TTransportException {
    public a_2(int type, String message) {
        super(type, message);
    }
}
