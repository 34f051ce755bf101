/*
 * Reads and writes the result of searchAll, which has no fields. read passes every field it meets
 * to je.l_2.a until field.a is 0, and write emits only the name searchAll_result.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class SearchAllResult implements Serializable {


    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                default:
                    je.l_2.a(iprot, field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("searchAll_result"));
        oprot.z();
        oprot.L();
    }

}
