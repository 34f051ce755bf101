/*
 * Carries the single sid string of a getAppId call and writes or reads it as field 1.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class GetAppIdArgs implements java.io.Serializable {
    private static final je.d_2 sidField = new je.d_2("sid", (byte)11, (short)1);
    public String sid;
    public GetAppIdArgs() {
    }

    public GetAppIdArgs(
            String sid)
    {
        this();
        this.sid = sid;
    }
    /**
     * Only an id-1 field with type code 11 sets sid. Anything else is skipped, so sid keeps its
     * earlier value, which is null for a new instance.
     */
    public void read(je.i_2 iprot) throws TException {
        je.d_2 schemeField;
        iprot.t();
        while (true)
        {
            schemeField = iprot.f();
            // type 0 marks the end of the struct
            if (schemeField.a == 0) {
                break;
            }
            switch (schemeField.b) {
                case 1:
                    if (schemeField.a == 11) {
                        this.sid = iprot.s();
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, schemeField.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getAppId_args"));
        // A null sid is omitted rather than written, and it reads back as null.
        if (sid != null) {
            oprot.x(sidField);
            oprot.J(sid);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
