package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * getFullDeviceInfo takes no arguments: an empty struct.
 */
public final class GetFullDeviceInfoArgs implements java.io.Serializable {

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            // No field ids are defined, so every incoming field takes the default branch and
            // nothing is stored.
            switch (field.b) {
                default:
                    je.l_2.a(iprot, field.a);
            }
            iprot.g();
        }
        iprot.u();
    }
}
