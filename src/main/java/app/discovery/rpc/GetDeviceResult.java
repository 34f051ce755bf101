/*
 * Holds the getDevice reply as a single optional Device in field 0; read fills it from a protocol,
 * and write emits it only when it is non-null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDeviceResult implements Serializable
{

  // Field 0 of struct type (12)
  private static final je.d_2 SUCCESS_FIELD_DESC = new je.d_2("success", (byte) 12, (short)0);
  public Device device;

  public GetDeviceResult()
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
      // Both id 0 and struct type 12 must match. Any other field, including a field 0 with another
      // type, goes to je.l_2.a, and device stays null.
      if (field.b == 0 && field.a == 12) {
        device = new Device();
        device.read(iprot);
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
    oprot.K(new je.n_2("getDevice_result"));

    if (this.device != null) {
      oprot.x(SUCCESS_FIELD_DESC);
      device.write(oprot);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }
}
