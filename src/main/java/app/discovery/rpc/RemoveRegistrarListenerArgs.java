/*
 * Carries the listener callback for removeRegistrarListener as field id 1; write emits it and read
 * restores it.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class RemoveRegistrarListenerArgs implements java.io.Serializable {
    private static final je.d_2 listenerField = new je.d_2("listener", (byte)12, (short)1);
    public RegistrarCallback listener;
    public RemoveRegistrarListenerArgs() {
    }
    public RemoveRegistrarListenerArgs(
            RegistrarCallback listener)
    {
        this();
        this.listener = listener;
    }

    /**
     * The field id is copied to fieldId before the switch. Only id 1 with type code 12 builds and
     * reads a new listener, and every other field is skipped so the loop continues to the end
     * marker.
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

            int fieldId = schemeField.b;
            switch (fieldId) {
                case 1:
                    if (schemeField.a == 12) {
                        this.listener = new RegistrarCallback();
                        this.listener.read(iprot);
                    } 
                    else { 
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

        oprot.K(new je.n_2("removeRegistrarListener_args"));

        // With a null listener, nothing is written between the struct name and the closing calls.
        if (listener != null) {
            oprot.x(listenerField);
            listener.write(oprot);
            oprot.y();
        }

        oprot.z();
        oprot.L();
    }
}
