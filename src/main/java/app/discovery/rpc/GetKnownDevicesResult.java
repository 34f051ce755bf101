/*
 * Carries the getKnownDevices reply, a list of Device in field 0. write sends a list header with
 * code 12 and size(), then calls each Device's own write. read reads the header, then exactly that
 * many Device structs, appending each to a new ArrayList.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * Result of getKnownDevices: the devices as field 0.
 */
public final class GetKnownDevicesResult implements java.io.Serializable {
    private static final je.d_2 successField = new je.d_2("success", (byte)15, (short)0);
    public List<Device> success;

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
                    // Only field 0 with code 15 is decoded. The element code inside the list
                    // header is not compared, and every element is read as a Device.
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // A count of 0 gives an empty list, distinct from null, which means field
                        // 0 never arrived. A negative count makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        this.success = new ArrayList<Device>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            Device element = new Device();
                            element.read(iprot);
                            this.success.add(element);
                        }
                        iprot.l();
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
        oprot.K(new je.n_2("getKnownDevices_result"));
        if (success != null) {
            oprot.x(successField);
            // The header count is taken before the loop, so success must not change while it is
            // being written.
            oprot.D(new je.f_2((byte)12, success.size()));
            for (Device element : success) {
                element.write(oprot);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
