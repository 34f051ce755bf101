/*
 * Writes the empty result of removeServiceFilter: a struct named removeServiceFilter_result with
 * no fields.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RemoveServiceFilterResult implements Serializable {


    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("removeServiceFilter_result"));
        oprot.z();
        oprot.L();
    }

}
