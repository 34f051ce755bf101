/*
 * Reads the getLocalService argument, the service id sid, from a protocol object. Fields are taken
 * until one carries code 0, and only field 1 with code 11 sets sid.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for getLocalService: the service id as field 1.
 */
public final class GetLocalServiceArgs implements java.io.Serializable {
    private static final je.d_2 sidField = new je.d_2("sid", (byte)11, (short)1);
    public String sid;

    public GetLocalServiceArgs() {
    }

    public GetLocalServiceArgs(String sid) {
        this.sid = sid;
    }

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 1:
                    // A missing field 1 leaves sid null, and a repeated one keeps the last value.
                    // A field 1 under another code goes to je.l_2.a.
                    if (field.a == 11) {
                        this.sid = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
            }
            iprot.g();
        }
        iprot.u();
    }
}
