/*
 * Wraps the uuid argument of getConnectionInfo, with the same field layout as
 * GetConnectionInfo2Args and only the name passed to je.n_2 differing.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetConnectionInfoArgs implements Serializable {

    public String uuid;
    private static final je.d_2 UUID_FIELD = new je.d_2("uuid",
            (byte) 11, (short) 1);

    public GetConnectionInfoArgs() {
    }

    public GetConnectionInfoArgs(String uuid) {
        this();
        this.uuid = uuid;
    }

    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            // Only field 1 is recognised. Any other number, or field 1 with a field.a other than
            // 11, goes to je.l_2.a with that field.a, and uuid is left as it was.
            switch (field.b) {
                case 1:
                    if (field.a == 11) {
                        this.uuid = iprot.s();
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
        oprot.K(new je.n_2("getConnectionInfo_args"));
        // A null uuid means the field is left out entirely, so reading the output into a fresh
        // instance gives a null uuid.
        if (this.uuid != null) {
            oprot.x(UUID_FIELD);
            oprot.J(this.uuid);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
