/*
 * Carries a DeviceServiceList and an explorer id string for exchangeDeviceServices;
 * ServiceProcessor reads it from the request and passes both fields to
 * DiscoveryService.exchangeDeviceServices. write and read share the descriptor ids 1 and 2, so an
 * instance written here reads back with the same values.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class ExchangeDeviceServicesArgs implements java.io.Serializable {
    private static final je.d_2 deviceServicesField = new je.d_2("deviceServices", (byte)12, (short)1);
    private static final je.d_2 explorerIdField = new je.d_2("explorerId", (byte)11, (short)2);
    public DeviceServiceList deviceServices;
    public String explorerId;

    public ExchangeDeviceServicesArgs() 
    {
    }

    public ExchangeDeviceServicesArgs(
        DeviceServiceList deviceServices,
        String explorerId)
    {
        this();
        this.deviceServices = deviceServices;
        this.explorerId = explorerId;
    }
    /**
     * Fields may arrive in any order, and a repeated id overwrites the earlier value. An id that
     * arrives with a type code other than the declared 12 or 11 is skipped, leaving that field
     * unset.
     */
    public void read(je.i_2 iprot) throws TException
    {
        je.d_2 schemeField;
        iprot.t();
        while (true)
        {
            schemeField = iprot.f();
            // type 0 marks the end of the struct
            if (schemeField.a == 0) {
                break;
            }
            switch (schemeField.b) 
            {
                case 1:
                    if (schemeField.a == 12) {
                        this.deviceServices = new DeviceServiceList();
                        this.deviceServices.read(iprot);
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 2:
                    if (schemeField.a == 11) {
                        this.explorerId = iprot.s();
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

    public void write(je.i_2 oprot) throws TException 
    {
        oprot.K(new je.n_2("exchangeDeviceServices_args"));

        // Each field is written only when it is non-null, with its descriptor call before it and
        // the closing call after it; a null field is simply absent on the wire.
        if (deviceServices != null) 
        {
            oprot.x(deviceServicesField);
            deviceServices.write(oprot);
            oprot.y();
        }

        if (explorerId != null) 
        {
            oprot.x(explorerIdField);
            oprot.J(explorerId);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
