/*
 * Argument struct for getAvailableExplorers, which has no fields; write emits only the struct name
 * and the closing calls.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class GetAvailableExplorersArgs implements java.io.Serializable {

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
            // With no cases, every arriving field is handed to je.l_2.a and ignored, leaving this
            // object unchanged.
            switch (schemeField.b) {
                default:
                    je.l_2.a(iprot, schemeField.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getAvailableExplorers_args"));
        oprot.z();
        oprot.L();
    }

}
