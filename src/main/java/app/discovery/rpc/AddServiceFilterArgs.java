/*
 * Holds the filter map and callback of an addServiceFilter call; FilterProcessor creates one,
 * calls read on the request, then passes filter and callback to FilterService.addServiceFilter.
 */
package app.discovery.rpc;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TException;

public final class AddServiceFilterArgs implements java.io.Serializable {
    private static final je.d_2 filterField = new je.d_2("filter", (byte)13, (short)1);
    private static final je.d_2 callbackField = new je.d_2("callback", (byte)12, (short)2);
    public Map<String,String> filter;
    public RegistrarCallback callback;

    /**
     * Loops until the end marker, routing on schemeField.b and checking schemeField.a against the
     * code the matching descriptor declares (13 for id 1, 12 for id 2). An unknown id or a
     * mismatched type goes to je.l_2.a, so that field is ignored rather than rejected, and an
     * absent field leaves its Java field null.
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
                            // Sized at twice the entry count from the map header; a count of zero
                            // gives an empty map, not null, and a repeated key keeps the value
                            // read last.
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
