/*
 * Carries the registerCallback reply, a RegistrarCallback in field 0. write nests the callback's
 * own write under code 12 when success is set. read makes a fresh RegistrarCallback for field 0
 * with code 12 and lets it read its device, description and explorer.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Result of registerCallback: the callback the registrar made, as field 0.
 */
public final class RegisterCallbackResult implements java.io.Serializable {
    private static final je.d_2 successField = new je.d_2("success", (byte)12, (short)0);
    public RegistrarCallback success;

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 0:
                    // Any other code for field 0, or any other id, goes to je.l_2.a, and success
                    // remains null.
                    if (field.a == 12) {
                        this.success = new RegistrarCallback();
                        this.success.read(iprot);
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

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("registerCallback_result"));
        if (success != null) {
            oprot.x(successField);
            success.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
