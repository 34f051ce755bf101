/*
 * Carries the ConnectionInfo returned by getConnectionInfo2 as field 0, success, and leaves the
 * nested encoding to ConnectionInfo.read and write. A null result is written as a struct with no
 * fields, and reading such data leaves connectionInfo null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetConnectionInfo2Result implements Serializable {

    public ConnectionInfo connectionInfo;
    private static final je.d_2 SUCCESS_FIELD = new je.d_2("success",
            (byte) 12, (short) 0);

    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 0:
                    // A new ConnectionInfo is built for every matching field, so a repeated field
                    // 0 replaces the earlier value rather than merging into it.
                    if (field.a == (byte) 12) {
                        this.connectionInfo = new ConnectionInfo();
                        this.connectionInfo.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("getConnectionInfo2_result"));
        if (this.connectionInfo != null) {
            oprot.x(SUCCESS_FIELD);
            this.connectionInfo.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
