package ie;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * Thrift's TApplicationException: an error answered in place of a result. a() reads one and b()
 * writes it, both through libthrift (1 unknown method, 4 bad sequence id, 5 missing result,
 * 7 protocol error).
 */
public class c_2 extends TException {
    private final int type;

    public c_2(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static c_2 a(je.i_2 in) throws TException {
        try {
            TApplicationException x = TApplicationException.read(in.protocol);
            return new c_2(x.getType(), x.getMessage());
        } catch (TException e) {
            throw new TException(String.valueOf(e.getMessage()), e);
        }
    }

    public void b(je.i_2 out) throws TException {
        try {
            new TApplicationException(type, getMessage()).write(out.protocol);
        } catch (TException e) {
            throw new TException(String.valueOf(e.getMessage()), e);
        }
    }
}
