/*
 * Empty argument struct for getDevicesAndAllExplorerRoutes. DiscoveryClient writes it with no
 * values, and read stores nothing from the fields before the type-0 end.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDevicesAndAllExplorerRoutesArgs implements Serializable
{

  public GetDevicesAndAllExplorerRoutesArgs()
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
    oprot.K(new je.n_2("getDevicesAndAllExplorerRoutes_args"));

    oprot.z();
    oprot.L();
  }
}
