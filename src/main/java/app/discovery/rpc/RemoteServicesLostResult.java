package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Result of the void remoteServicesLost call: an empty struct whose arrival ends the call.
 */
public final class RemoteServicesLostResult implements java.io.Serializable {

    /**
     * No fields are written, since the call has no return value.
     */
    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("remoteServicesLost_result"));
        oprot.z();
        oprot.L();
    }
}
