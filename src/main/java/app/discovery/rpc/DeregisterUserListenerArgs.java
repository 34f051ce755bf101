/*
 * Carries the single listener callback of a deregisterUserListener call. ServiceProcessor reads it
 * from the request and hands args.listener to DiscoveryService.deregisterUserListener, while write
 * emits it under the same id-1 descriptor that read matches.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class DeregisterUserListenerArgs implements java.io.Serializable {
    private static final je.d_2 listenerField = new je.d_2("listener", (byte)12, (short)1);
    public RegistrarCallback listener;
    public DeregisterUserListenerArgs() {
    }
    public DeregisterUserListenerArgs(
            RegistrarCallback listener)
    {
        this();
        this.listener = listener;
    }

    /**
     * A field 1 whose type code is not 12 is skipped like an unknown id, which leaves listener
     * null on a fresh instance.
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
                    if (schemeField.a == 12) {
                        this.listener = new RegistrarCallback();
                        this.listener.read(iprot);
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

        oprot.K(new je.n_2("deregisterUserListener_args"));
        // A null listener is left out of the message entirely, so a reader sees the field as
        // missing.
        if (listener != null) {
            oprot.x(listenerField);
            listener.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
