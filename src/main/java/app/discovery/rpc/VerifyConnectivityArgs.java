/*
 * Wraps the list of devices for verifyConnectivity and moves it to and from the wire as field 1.
 * write emits a list header, then each Device through its own write; read rebuilds the list
 * element by element the same way. A null list is left out on write, and a reader given no field 1
 * keeps devices as it was.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * Arguments for verifyConnectivity: the devices to check as field 1.
 */
public final class VerifyConnectivityArgs implements java.io.Serializable {
    private static final je.d_2 devicesField = new je.d_2("devices", (byte)15, (short)1);
    public List<Device> devices;

    public VerifyConnectivityArgs() {
    }

    public VerifyConnectivityArgs(List<Device> devices) {
        this.devices = devices;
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
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // A header size of n builds exactly n devices; e.g. size 0 gives an empty
                        // list, not null.
                        this.devices = new ArrayList<Device>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            Device element = new Device();
                            element.read(iprot);
                            this.devices.add(element);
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
        oprot.K(new je.n_2("verifyConnectivity_args"));
        if (devices != null) {
            oprot.x(devicesField);
            // The count goes out before the elements, so devices.size() here must match the number
            // the loop below writes.
            oprot.D(new je.f_2((byte)12, devices.size()));
            for (Device element : devices) {
                element.write(oprot);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
