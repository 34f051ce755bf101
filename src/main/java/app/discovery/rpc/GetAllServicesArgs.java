/*
 * Holds no members: read passes every field it meets to je.l_2.a until the type-0 end marker, and
 * write emits only an empty struct named getAllServices_args, which DiscoveryServiceAdapter reads
 * before calling getAllServices.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * getAllServices takes no arguments: an empty struct.
 */
public final class GetAllServicesArgs implements java.io.Serializable {

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                default:
                    je.l_2.a(iprot, field.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getAllServices_args"));
        oprot.z();
        oprot.L();
    }
}
