/*
 * Carries a device query between peers: write emits device, serviceId and criteria only when they
 * are non-null, and emits includeStale only when its set flag is on. read restores each member
 * from the field id and type code that its descriptor declares. Members whose fields are absent on
 * the wire keep their previous values. The set flag, not the boolean, decides whether includeStale
 * travels, so an explicit false stays distinct from an unset one.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Which devices or services a caller asks for: a device and a service id on it (getFilteredServices),
 * or the criteria a device's services must match and whether devices that did not answer the last
 * search count (getKnownDevices). includeStale is optional: it is written only once set.
 */
public class DeviceFilter implements java.io.Serializable {
    /**
     * Each descriptor pairs a member's name with the type code and id that write emits, and read
     * accepts the same pair: id 1 only with code 12, id 4 only with code 2.
     */
    private static final je.d_2 deviceField = new je.d_2("device", (byte)12, (short)1);
    private static final je.d_2 serviceIdField = new je.d_2("serviceId", (byte)11, (short)2);
    private static final je.d_2 criteriaField = new je.d_2("criteria", (byte)12, (short)3);
    private static final je.d_2 includeStaleField = new je.d_2("includeStale", (byte)2, (short)4);
    public Device device;
    public String serviceId;
    public SearchCriteria criteria;
    public boolean includeStale;
    // marks whether includeStale has been set
    private boolean[] setFlags = new boolean[1];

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
                        // A fresh Device is built for each occurrence, so a repeated id 1 replaces
                        // the earlier one rather than merging with it.
                        this.device = new Device();
                        this.device.read(iprot);
                    } else {
                        // A known id arriving with another type code is handed to je.l_2.a, as
                        // unknown ids are in the default branch, and the member is left unchanged.
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 11) {
                        this.serviceId = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 12) {
                        this.criteria = new SearchCriteria();
                        this.criteria.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 4:
                    if (field.a == 2) {
                        this.includeStale = iprot.c();
                        // Reading the field turns the flag on, so a filter that is read and then
                        // written again keeps includeStale even when its value is false.
                        this.setFlags[0] = true;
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
        oprot.K(new je.n_2("DeviceFilter"));
        if (device != null) {
            oprot.x(deviceField);
            device.write(oprot);
            oprot.y();
        }
        if (serviceId != null) {
            oprot.x(serviceIdField);
            oprot.J(serviceId);
            oprot.y();
        }
        if (criteria != null) {
            oprot.x(criteriaField);
            criteria.write(oprot);
            oprot.y();
        }
        if (setFlags[0]) {
            oprot.x(includeStaleField);
            oprot.v(includeStale);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

    public Device getDevice() {
        return device;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Tells an unset includeStale apart from one set to false; isIncludeStale returns false in
     * both cases.
     */
    public boolean hasIncludeStale() {
        return setFlags[0];
    }

    public boolean isIncludeStale() {
        return includeStale;
    }

    public void setIncludeStale(boolean includeStale) {
        this.includeStale = includeStale;
        this.setFlags[0] = true;
    }
}
