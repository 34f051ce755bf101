/*
 * Decodes the filter map and callback of a refresh call. FilterProcessor reads one per request and
 * passes both fields to FilterService.refresh, whose boolean goes into RefreshResult.
 */
package app.discovery.rpc;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TException;

public final class RefreshArgs implements java.io.Serializable {

  private static final je.d_2 filterField = new je.d_2("filter", (byte)13, (short)1);
  private static final je.d_2 callbackField = new je.d_2("callback", (byte)12, (short)2);
  public Map<String,String> filter;
  public RegistrarCallback callback;
  /**
   * Field 1 must carry type code 13 and field 2 code 12, matching filterField and callbackField.
   * Other ids or codes are skipped, which leaves those fields null.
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
        case 1:
          if (schemeField.a == 13) {
            {
              je.g_2 map = iprot.m();
              // The count from the map header bounds the loop, and each step reads a key string
              // and then a value string. A duplicate key keeps the last value.
              this.filter = new HashMap<String,String>(2*map.c);
              for (int i = 0; i < map.c; ++i) {
                String key;
                String value;
                key = iprot.s();
                value = iprot.s();
                this.filter.put(key, value);
              }
              iprot.n();
            }
          } else { 
            je.l_2.a(iprot, schemeField.a);
          }
          break;
        case 2:
          if (schemeField.a == 12) {
            this.callback = new RegistrarCallback();
            this.callback.read(iprot);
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
}
