/*
 * Holds the string returned by getAppId in field id 0, named success, and converts it to and from
 * the protocol.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class GetAppIdResult implements java.io.Serializable {
    private static final je.d_2 successField = new je.d_2("success", (byte)11, (short)0);
    public String success;
    /**
     * Reads until the end marker and takes the string only from id 0 with type code 11, so a reply
     * without that field leaves success null.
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
                case 0:
                    if (schemeField.a == 11) {
                        this.success = iprot.s();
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
        oprot.K(new je.n_2("getAppId_result"));
        // When success is null, the reply is written with no fields.
        if (success != null) {
            oprot.x(successField);
            oprot.J(success);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
