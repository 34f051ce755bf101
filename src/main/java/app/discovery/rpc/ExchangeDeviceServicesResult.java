/*
 * Carries the exchangeDeviceServices result as a single nested DeviceServiceList, stored as field
 * 0 under the name success. The DeviceServiceList's own read and write do the nested work on the
 * same protocol object. A null services value is left out on write, and it stays null on read when
 * field 0 is absent.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class ExchangeDeviceServicesResult implements Serializable {

    public DeviceServiceList services;
    private static final je.d_2 SUCCESS_FIELD = new je.d_2("success",
            (byte) 12, (short) 0);

    /**
     * The loop stops at a field.a of 0. A field 0 whose field.a is not the 12 declared in
     * SUCCESS_FIELD is handed to je.l_2.a, as is any other number, and services keeps its earlier
     * value.
     */
    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 0:
                    if (field.a == 12) {
                        this.services = new DeviceServiceList();
                        this.services.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("exchangeDeviceServices_result"));
        if (this.services != null) {
            oprot.x(SUCCESS_FIELD);
            this.services.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
