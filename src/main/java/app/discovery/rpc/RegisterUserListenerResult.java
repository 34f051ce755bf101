package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Result of the void registerUserListener call: an empty struct whose arrival ends the call.
 */
public final class RegisterUserListenerResult implements java.io.Serializable {

    /**
     * No fields are written. The reply only marks that the void call finished.
     */
    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("registerUserListener_result"));
        oprot.z();
        oprot.L();
    }
}
