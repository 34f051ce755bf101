package app.discovery.rpc;

/**
 * Empty reply struct for addServiceFilter.
 */
public final class AddServiceFilterResult implements java.io.Serializable {

    public void write(je.i_2 oprot) throws ie.h_2 {
        oprot.K(new je.n_2("addServiceFilter_result"));
        oprot.z();
        oprot.L();
    }

}
