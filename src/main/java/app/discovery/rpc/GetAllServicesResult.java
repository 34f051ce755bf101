/*
 * Holds the reply value of getAllServices, a list of DeviceServiceList structs stored under the
 * descriptor named success with id 0, and converts it to and from the protocol.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class GetAllServicesResult implements java.io.Serializable {
    private static final je.d_2 successField = new je.d_2("success", (byte)15, (short)0);
    public List<DeviceServiceList> services;
    /**
     * The list loop runs for the count read from the list header, creating and reading one
     * DeviceServiceList per element in order. A count of zero yields an empty list, while a
     * missing field leaves services null.
     */
    public void read(je.i_2 iprot) throws TException {
        je.d_2 schemeField;
        iprot.t();
        while (true)
        {
            schemeField = iprot.f();
            // type 0 marks the end of the struct
            if (schemeField.a == 0) {
                break;
            }
            switch (schemeField.b) {
                case 0:
                    if (schemeField.a == 15) {
                        {
                            je.f_2 list = iprot.k();
                            this.services = new ArrayList<DeviceServiceList>(list.b);
                            for (int i = 0; i < list.b; ++i) {
                                DeviceServiceList element;
                                element = new DeviceServiceList();
                                element.read(iprot);
                                this.services.add(element);
                            }
                            iprot.l();
                        }
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, schemeField.a);
            }
            iprot.g();
        }
        iprot.u();

    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getAllServices_result"));
        if (services != null) {
            oprot.x(successField);
            // The header declares element code 12 and the exact list size, and the loop then
            // writes each element's struct, so the reader's count matches the elements that
            // follow.
            oprot.D(new je.f_2((byte)12, services.size()));
            for (DeviceServiceList service : services) {
                service.write(oprot);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
