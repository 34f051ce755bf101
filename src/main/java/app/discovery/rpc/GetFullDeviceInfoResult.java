/*
 * Writes the getFullDeviceInfo reply, with the Device as field 0 under code 12 through its own
 * write. When success is null the struct carries no fields at all.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Result of getFullDeviceInfo: this device as field 0.
 */
public final class GetFullDeviceInfoResult implements java.io.Serializable {
    private static final je.d_2 successField = new je.d_2("success", (byte)12, (short)0);
    public Device success;

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getFullDeviceInfo_result"));
        if (success != null) {
            oprot.x(successField);
            success.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
