/*
 * Carries the Device argument of getServicesByDevice in field 1. write nests the Device's own
 * write inside field 1 when device is set. read builds a new Device for field 1 with code 12 and
 * lets it consume its own fields before the loop moves on to the next outer field.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for getServicesByDevice: the device as field 1.
 */
public final class GetServicesByDeviceArgs implements java.io.Serializable {
    private static final je.d_2 deviceField = new je.d_2("device", (byte)12, (short)1);
    public Device device;

    public GetServicesByDeviceArgs() {
    }

    public GetServicesByDeviceArgs(Device device) {
        this.device = device;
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
                    // A repeated field 1 replaces the earlier Device. A field 1 with another code
                    // goes to je.l_2.a and device is left as it was, which is null if nothing
                    // matched.
                    if (field.a == 12) {
                        this.device = new Device();
                        this.device.read(iprot);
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
        oprot.K(new je.n_2("getServicesByDevice_args"));
        if (device != null) {
            oprot.x(deviceField);
            device.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
