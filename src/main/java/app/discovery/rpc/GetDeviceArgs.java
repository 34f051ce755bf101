/*
 * Holds the single string argument of getDevice and moves it to and from a protocol object. write
 * emits deviceId only when it is set. read walks the incoming fields until one carries code 0, and
 * keeps deviceId only from field 1 with code 11.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for getDevice: the device uuid as field 1.
 */
public final class GetDeviceArgs implements java.io.Serializable {
    /**
     * Handed to oprot.x before deviceId is written. Its code 11 and id 1 are the same pair that
     * read checks for this field.
     */
    private static final je.d_2 deviceIdField = new je.d_2("deviceId", (byte)11, (short)1);
    public String deviceId;

    public GetDeviceArgs() {
    }

    public GetDeviceArgs(String deviceId) {
        this.deviceId = deviceId;
    }

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            // If field 1 repeats, the last value wins. Any other id, or id 1 with a code other
            // than 11, goes to je.l_2.a and leaves deviceId unchanged.
            switch (field.b) {
                case 1:
                    if (field.a == 11) {
                        this.deviceId = iprot.s();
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
        oprot.K(new je.n_2("getDevice_args"));
        if (deviceId != null) {
            oprot.x(deviceIdField);
            oprot.J(deviceId);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
