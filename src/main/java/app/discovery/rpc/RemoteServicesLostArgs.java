/*
 * Carries the device, service list and sid of a remoteServicesLost call and fills them from a
 * protocol reader. read loops over incoming fields until one with type 0, matches each by the id
 * declared in deviceField, criteriaField or sidField, and stores it only when its wire tag equals
 * the declared one; mismatched or unknown fields go to je.l_2.a. Nothing is reset first, so
 * reading into a reused instance keeps old values for fields the input lacks.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * Arguments for remoteServicesLost: the peer device, its services and the explorer id.
 */
public final class RemoteServicesLostArgs implements java.io.Serializable {
    private static final je.d_2 deviceField = new je.d_2("device", (byte)12, (short)1);
    private static final je.d_2 criteriaField = new je.d_2("criteria", (byte)15, (short)2);
    private static final je.d_2 sidField = new je.d_2("sid", (byte)11, (short)3);
    public Device device;
    public List<SearchCriteria> criteria;
    public String sid;

    public RemoteServicesLostArgs() {
    }

    public RemoteServicesLostArgs(Device device, List<SearchCriteria> criteria, String sid) {
        this.device = device;
        this.criteria = criteria;
        this.sid = sid;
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
                        // A fresh Device fills itself through its own read, so the nested fields
                        // follow Device's rules.
                        this.device = new Device();
                        this.device.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // A new list replaces any earlier one rather than being appended to; e.g.
                        // a header size of 2 yields a two-element list.
                        this.criteria = new ArrayList<SearchCriteria>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            SearchCriteria element = new SearchCriteria();
                            element.read(iprot);
                            this.criteria.add(element);
                        }
                        iprot.l();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 11) {
                        // sid stays as it was if field 3 is absent or arrives with another tag.
                        this.sid = iprot.s();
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
}
