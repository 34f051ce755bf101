/*
 * Writes the boolean outcome of refresh as field 0, success, but only when setFlags[0] is true.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RefreshResult implements Serializable {

    public boolean refreshed;
    private static final je.d_2 SUCCESS_FIELD = new je.d_2("success",
            (byte) 2, (short) 0);

    // marks whether the primitive result value has been set
    boolean[] setFlags = new boolean[1];

    /**
     * Nothing in this class sets setFlags, which has package access. Code in app.discovery.rpc
     * must set setFlags[0] for refreshed to be written; otherwise no field appears.
     */
    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("refresh_result"));
        if (this.setFlags[0]) {
            oprot.x(SUCCESS_FIELD);
            oprot.v(this.refreshed);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
