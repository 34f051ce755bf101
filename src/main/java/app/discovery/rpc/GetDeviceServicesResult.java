/*
 * Writes the getDeviceServices reply, with services as field 0 under code 12. When services is
 * null the field is left out entirely, so a reader sees no field 0 at all.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Result of getDeviceServices: this device and its services as field 0.
 */
public final class GetDeviceServicesResult implements java.io.Serializable {
    private static final je.d_2 servicesField = new je.d_2("success", (byte)12, (short)0);
    public DeviceServiceList services;

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getDeviceServices_result"));
        if (services != null) {
            oprot.x(servicesField);
            services.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
