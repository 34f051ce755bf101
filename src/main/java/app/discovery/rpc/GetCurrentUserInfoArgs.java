/*
 * Holds the single boolean flag of the getCurrentUserInfo call, written and read as field 1 under
 * the name returnUserinfo. setFlags[0] records whether the flag was given, either by the
 * one-argument constructor or by read finding field 1 with a field.a of 2.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetCurrentUserInfoArgs implements Serializable {

    public boolean returnUserinfo;
    private static final je.d_2 RETURN_USERINFO_FIELD = new je.d_2("returnUserinfo",
            (byte) 2, (short) 1);

    // marks whether the primitive field has been set
    private boolean[] setFlags = new boolean[1];

    /**
     * Leaves both returnUserinfo and setFlags[0] false.
     */
    public GetCurrentUserInfoArgs() {
    }

    public GetCurrentUserInfoArgs(boolean returnUserinfo) {
        this();
        this.returnUserinfo = returnUserinfo;
        this.setFlags[0] = true;
    }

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
                    if (field.a == 2) {
                        this.returnUserinfo = iprot.c();
                        this.setFlags[0] = true;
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

    /**
     * write has no presence check here: field 1 is always written. An instance built with the
     * no-argument constructor therefore sends false even though setFlags[0] is false.
     */
    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("getCurrentUserInfo_args"));
        oprot.x(RETURN_USERINFO_FIELD);
        oprot.v(this.returnUserinfo);
        oprot.y();
        oprot.z();
        oprot.L();
    }

}
