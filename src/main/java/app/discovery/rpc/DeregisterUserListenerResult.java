/*
 * Field-less reply struct for deregisterUserListener, which ServiceProcessor writes after the
 * handler returns.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class DeregisterUserListenerResult implements java.io.Serializable {
    /**
     * Has no cases of its own, so every field that arrives goes through the default branch to
     * je.l_2.a until the end marker.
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
                default:
                    je.l_2.a(iprot, schemeField.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("deregisterUserListener_result"));
        oprot.z();
        oprot.L();
    }

}
