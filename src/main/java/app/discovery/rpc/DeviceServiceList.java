/*
 * Pairs a Device with its services as SearchCriteria for the wire. write emits each of the two
 * members only when it is non-null, writing the list as a header of element code and count
 * followed by each element's own write. read rebuilds the members from ids 1 and 2 when the type
 * code matches the descriptor.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * A device with the services it offers.
 */
public final class DeviceServiceList implements java.io.Serializable {
    private static final je.d_2 deviceField = new je.d_2("device", (byte)12, (short)1);
    private static final je.d_2 servicesField = new je.d_2("services", (byte)15, (short)2);
    public Device device;
    public List<SearchCriteria> services;

    public DeviceServiceList() {
    }

    public DeviceServiceList(Device device, List<SearchCriteria> services) {
        this.device = device;
        this.services = services;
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
                        this.device = new Device();
                        this.device.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // The list is sized from list.b and filled by reading that many
                        // SearchCriteria in order. A count of 0 yields an empty, non-null list,
                        // unlike an absent field, which leaves services as it was.
                        this.services = new ArrayList<SearchCriteria>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            SearchCriteria element = new SearchCriteria();
                            element.read(iprot);
                            this.services.add(element);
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
        oprot.K(new je.n_2("DeviceServiceList"));
        if (device != null) {
            oprot.x(deviceField);
            device.write(oprot);
            oprot.y();
        }
        // A null list is left out entirely while an empty one is written with a count of 0, so the
        // two stay distinct after a round trip.
        if (services != null) {
            oprot.x(servicesField);
            oprot.D(new je.f_2((byte)12, services.size()));
            // Elements are written as they stand, so the list must hold no null entry.
            for (SearchCriteria element : services) {
                element.write(oprot);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

    public Device getDevice() {
        return device;
    }

    public List<SearchCriteria> getServices() {
        return services;
    }
}
