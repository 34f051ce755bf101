/*
 * Argument struct with no fields. read passes every field to je.l_2.a until a type-0 field; write
 * passes only the name getDeviceServices_args and writes no fields.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDeviceServicesArgs implements Serializable
{

  public GetDeviceServicesArgs()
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
      je.l_2.a(iprot, field.a);
      iprot.g();
    }
    iprot.u();
  }

  public void write(je.i_2 oprot) throws TException
  {
    oprot.K(new je.n_2("getDeviceServices_args"));

    oprot.z();
    oprot.L();
  }
}
