/*
 * Describes a callback service as a device, a service description and an explorer string, and
 * serializes them as fields 1 to 3, each written only when not null. read builds a new Device and
 * a new SearchCriteria for fields 1 and 2 when they carry code 12, and reads explorer from field 3
 * with code 11. equals and hashCode both come from a single key of device uuid, description id and
 * explorer, so the two always agree.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * A callback service: the device it runs on, its description (getService(), whose port the
 * registrar connects to) and the explorer it was registered through. Equal callbacks have the
 * same device uuid, service id and explorer, so they can live in sets.
 */
public final class RegistrarCallback implements java.io.Serializable {
    private static final je.d_2 deviceField = new je.d_2("device", (byte)12, (short)1);
    private static final je.d_2 descriptionField = new je.d_2("description", (byte)12, (short)2);
    private static final je.d_2 explorerField = new je.d_2("explorer", (byte)11, (short)3);
    /**
     * These three fields feed key(). Changing any of them, or the device's uuid or the
     * description's id, while the object sits in a hash set or map leaves it stored under a stale
     * hash.
     */
    public Device device;
    public SearchCriteria description;
    public String explorer;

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
                    if (field.a == 12) {
                        this.description = new SearchCriteria();
                        this.description.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 11) {
                        this.explorer = iprot.s();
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
        oprot.K(new je.n_2("RegistrarCallback"));
        if (device != null) {
            oprot.x(deviceField);
            device.write(oprot);
            oprot.y();
        }
        if (description != null) {
            oprot.x(descriptionField);
            description.write(oprot);
            oprot.y();
        }
        if (explorer != null) {
            oprot.x(explorerField);
            oprot.J(explorer);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

    public RegistrarCallback() {
    }

    /**
     * explorer is left null here, to be filled by setExplorer or read.
     */
    public RegistrarCallback(Device device, SearchCriteria description) {
        this.device = device;
        this.description = description;
    }

    public Device getDevice() {
        return device;
    }

    public SearchCriteria getService() {
        return description;
    }

    public void setExplorer(String explorer) {
        this.explorer = explorer;
    }

    /**
     * The explorer string is assigned directly, which needs no copy since String is immutable.
     * device and description go through their own deepCopy and copy, and null parts stay null.
     */
    public RegistrarCallback deepCopy() {
        RegistrarCallback copy = new RegistrarCallback(device == null ? null : device.deepCopy(),
                description == null ? null : description.copy());
        copy.explorer = explorer;
        return copy;
    }

    private Object[] key() {
        // Null parts become null entries. A callback with no device and no description therefore
        // equals any other such callback with the same explorer. Two callbacks with the same
        // device uuid, description id and explorer are equal even when their other device or
        // service fields differ.
        return new Object[] {device == null ? null : device.uuid, description == null ? null : description.id, explorer};
    }

    @Override
    public boolean equals(Object other) {
        // Arrays.equals compares the three entries with equals and treats two nulls as equal. An
        // argument that is not a RegistrarCallback, including null, gives false.
        return other instanceof RegistrarCallback && java.util.Arrays.equals(key(), ((RegistrarCallback) other).key());
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the same three entries and counts a null entry as 0, so equal
        // callbacks always hash alike.
        return java.util.Arrays.hashCode(key());
    }
}
