/*
 * Writes the field-less addServiceFilter_result reply that FilterProcessor sends after
 * addServiceFilter returns.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class AddServiceFilterResult implements java.io.Serializable {

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("addServiceFilter_result"));
        oprot.z();
        oprot.L();
    }

}
