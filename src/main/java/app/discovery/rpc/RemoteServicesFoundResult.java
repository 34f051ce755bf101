package app.discovery.rpc;

/**
 * Result of the void remoteServicesFound call: an empty struct whose arrival ends the call.
 */
public final class RemoteServicesFoundResult implements java.io.Serializable {

    public void write(je.i_2 oprot) throws ie.h_2 {
        oprot.K(new je.n_2("remoteServicesFound_result"));
        oprot.z();
        oprot.L();
    }
}
