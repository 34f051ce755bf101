/*
 * Handles the fieldless result of search. read hands every incoming field to je.l_2.a and stops at
 * a field.a of 0, while write outputs only the search_result name with the calls to z and L.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class SearchResult implements Serializable {


    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            // The switch has only a default branch, so no field, whatever its number, changes this
            // object.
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
        oprot.K(new je.n_2("search_result"));
        oprot.z();
        oprot.L();
    }

}
