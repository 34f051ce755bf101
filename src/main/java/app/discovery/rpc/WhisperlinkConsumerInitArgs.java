/*
 * Carries the single string argument of whisperlinkConsumerInit as field 1, named id, both when it
 * is written for a call and when it is read back.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class WhisperlinkConsumerInitArgs implements Serializable
{

  // Field 1 of string type (11)
  private static final je.d_2 ID_FIELD_DESC = new je.d_2("id", (byte) 11, (short)1);
  public String id;

  public WhisperlinkConsumerInitArgs()
  {
  }

  public WhisperlinkConsumerInitArgs(String _id)
  {
    this.id = _id;
  }

  public void read(je.i_2 iprot) throws TException
  {
    iprot.t();
    while (true)
    {
      je.d_2 field = iprot.f();
      // type 0 ends the struct
      if (field.a == 0) break;
      // Only field id 1 with string type 11 sets id; any other field goes to je.l_2.a, so id can
      // stay null.
      if (field.b == 1 && field.a == 11) {
        id = iprot.s();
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
    oprot.K(new je.n_2("whisperlinkConsumerInit_args"));

    // A null id is left out entirely rather than written as an empty value.
    if (this.id != null) {
      oprot.x(ID_FIELD_DESC);
      oprot.J(this.id);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }
}
