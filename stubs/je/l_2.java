package je;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

/** Thrift's TProtocolUtil: a(protocol, type) skips one value of that type. */
public final class l_2 {
    private l_2() {
    }

    public static void a(i_2 protocol, byte type) throws TException {
        i_2.run(() -> TProtocolUtil.skip(protocol.protocol, type));
    }
}
