/*
 * Carries the RegistrarCallback a deregisterCallback call names: write emits it under
 * "deregisterCallback_args" when set, and read restores it into a fresh RegistrarCallback.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for deregisterCallback: the callback as field 1.
 */
public final class DeregisterCallbackArgs implements java.io.Serializable {
    /**
     * Its code 12 is checked by read before field 1 is taken as a callback.
     */
    private static final je.d_2 cbField = new je.d_2("cb", (byte)12, (short)1);
    public RegistrarCallback cb;

    public DeregisterCallbackArgs() {
    }

    public DeregisterCallbackArgs(RegistrarCallback cb) {
        this.cb = cb;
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
                    if (field.a == 12) {
                        this.cb = new RegistrarCallback();
                        this.cb.read(iprot);
                    } else {
                        // A field 1 with another code goes to je.l_2.a, leaving cb unchanged.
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
        oprot.K(new je.n_2("deregisterCallback_args"));
        // With cb null the struct goes out with no fields, which read turns back into an object
        // whose cb is null.
        if (cb != null) {
            oprot.x(cbField);
            cb.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
