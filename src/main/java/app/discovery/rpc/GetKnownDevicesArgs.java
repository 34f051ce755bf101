/*
 * Carries the optional DeviceFilter of getKnownDevices as field 1. write omits the field when
 * filter is null. read creates a new DeviceFilter only for field 1 with code 12, so a sender with
 * no filter yields a receiver whose filter is null.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for getKnownDevices: the filter as field 1; none means every device.
 */
public final class GetKnownDevicesArgs implements java.io.Serializable {
    private static final je.d_2 filterField = new je.d_2("filter", (byte)12, (short)1);
    public DeviceFilter filter;

    public GetKnownDevicesArgs() {
    }

    public GetKnownDevicesArgs(DeviceFilter filter) {
        this.filter = filter;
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
                    // Each matching field 1 builds a fresh DeviceFilter, so a repeated field
                    // replaces the previous one. A field 1 with any other code goes to je.l_2.a,
                    // and filter keeps its current value.
                    if (field.a == 12) {
                        this.filter = new DeviceFilter();
                        this.filter.read(iprot);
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
        oprot.K(new je.n_2("getKnownDevices_args"));
        if (filter != null) {
            oprot.x(filterField);
            filter.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
