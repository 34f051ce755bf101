package app.discovery.rpc;

import java.io.Serializable;

/**
 * Result for removeServiceFilter carries no fields; write emits only the struct name and stop
 * header.
 */
public final class RemoveServiceFilterResult implements Serializable {


    public void write(je.i_2 oprot)
            throws ie.h_2 {
        oprot.K(new je.n_2("removeServiceFilter_result"));
        oprot.z();
        oprot.L();
    }

}
