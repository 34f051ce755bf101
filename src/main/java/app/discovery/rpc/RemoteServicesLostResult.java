package app.discovery.rpc;

/**
 * Result of the void remoteServicesLost call: an empty struct whose arrival ends the call.
 */
public final class RemoteServicesLostResult implements java.io.Serializable {

    public void write(je.i_2 oprot) throws ie.h_2 {
        oprot.K(new je.n_2("remoteServicesLost_result"));
        oprot.z();
        oprot.L();
    }
}
