/*
 * Holds the uuid argument of the getConnectionInfo2 call and converts it to and from a protocol
 * object as field 1. write skips the field when uuid is null. read leaves uuid unchanged when
 * field 1 is absent or arrives with a field.a other than 11.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetConnectionInfo2Args implements Serializable {

    public String uuid;
    private static final je.d_2 UUID_FIELD = new je.d_2("uuid",
            (byte) 11, (short) 1);

    public GetConnectionInfo2Args() {
    }

    public GetConnectionInfo2Args(String uuid) {
        this();
        this.uuid = uuid;
    }

    /**
     * Reusing an instance keeps its earlier uuid if the incoming data has no field 1, so a fresh
     * object is needed to see null for a missing uuid.
     */
    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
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
        oprot.K(new je.n_2("getConnectionInfo2_args"));
        if (this.uuid != null) {
            oprot.x(UUID_FIELD);
            oprot.J(this.uuid);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
