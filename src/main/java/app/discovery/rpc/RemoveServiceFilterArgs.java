/*
 * Decodes the arguments of removeServiceFilter: a string-to-string filter map as field 1 and a
 * RegistrarCallback struct as field 2. Only read is defined. Each field is filled only when both
 * its number and its field.a match the constants; otherwise it keeps its prior value.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TException;

public final class RemoveServiceFilterArgs implements Serializable {

    public Map<String, String> filter;
    private static final je.d_2 FILTER_FIELD = new je.d_2("filter",
            (byte) 13, (short) 1);
    public RegistrarCallback callback;
    private static final je.d_2 CALLBACK_FIELD = new je.d_2("callback",
            (byte) 12, (short) 2);

    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 1:
                    if (field.a == 13) {
                        je.g_2 map = iprot.m();
                        // A capacity of 2 * map.c keeps the map under HashMap's default 0.75 load
                        // factor. For example, map.c of 3 gives capacity 6, which is rounded up to
                        // 8 and holds 6 entries before resizing. A key repeated in the input
                        // overwrites the earlier value, so the map can end up with fewer than
                        // map.c entries.
                        this.filter = new HashMap<String, String>(2 * map.c);
                        for (int i = 0; i < map.c; i++) {
                            String key;
                            String value;
                            key = iprot.s();
                            value = iprot.s();
                            this.filter.put(key, value);
                        }
                        iprot.n();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    // The callback is built fresh and filled by RegistrarCallback.read from the
                    // same iprot, replacing any earlier callback.
                    if (field.a == (byte) 12) {
                        this.callback = new RegistrarCallback();
                        this.callback.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

}
