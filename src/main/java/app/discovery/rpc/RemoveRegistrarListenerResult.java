/*
 * Field-less reply struct for removeRegistrarListener.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class RemoveRegistrarListenerResult implements java.io.Serializable {
    /**
     * Every field is routed to the default skip, so a reply carrying unexpected fields still reads
     * to its end marker without changing this object.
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
        oprot.K(new je.n_2("removeRegistrarListener_result"));
        oprot.z();
        oprot.L();
    }

}
