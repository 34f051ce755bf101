/*
 * Reply struct for verifyConnectivity with no fields. read hands each field to je.l_2.a until type
 * 0 and keeps nothing; write passes only the name verifyConnectivity_result.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class VerifyConnectivityResult implements Serializable
{

  public VerifyConnectivityResult()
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
    oprot.K(new je.n_2("verifyConnectivity_result"));

    oprot.z();
    oprot.L();
  }
}
