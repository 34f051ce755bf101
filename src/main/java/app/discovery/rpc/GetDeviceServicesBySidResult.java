/*
 * Holds one DeviceServiceList as field 0 of a reply. read sets services only for field id 0 with
 * struct type 12 and passes anything else to je.l_2.a. write includes the field only when services
 * is non-null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDeviceServicesBySidResult implements Serializable
{

  // Field 0 of struct type (12)
  private static final je.d_2 SUCCESS_FIELD_DESC = new je.d_2("success", (byte) 12, (short)0);
  public DeviceServiceList services;

  public GetDeviceServicesBySidResult()
  {
  }

  public void read(je.i_2 iprot) throws TException
  {
    iprot.t();
    while (true)
    {
      je.d_2 field = iprot.f();
      // type 0 ends the struct
      if (field.a == 0) break;
      // A reply with no matching field leaves services null.
      if (field.b == 0 && field.a == 12) {
        services = new DeviceServiceList();
        services.read(iprot);
      }
      else
      {
        je.l_2.a(iprot, field.a);
      }
      iprot.g();
    }
    iprot.u();
  }

  public void write(je.i_2 oprot) throws TException
  {
    oprot.K(new je.n_2("getDeviceServicesBySid_result"));

    if (this.services != null) {
      oprot.x(SUCCESS_FIELD_DESC);
      services.write(oprot);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }
}
