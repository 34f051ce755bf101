/*
 * Carries the ConnectionInfo answer of getConnectionInfo as field id 0. DiscoveryServiceAdapter
 * fills connectionInfo and calls write, and read on the receiving side restores it when id 0
 * arrives with type code 12.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Result of getConnectionInfo: the connection info as field 0.
 */
public final class GetConnectionInfoResult implements java.io.Serializable {
    /**
     * The descriptor's name is success although the member is connectionInfo; read matches on id 0
     * and the type code alone.
     */
    private static final je.d_2 connectionInfoField = new je.d_2("success", (byte)12, (short)0);
    public ConnectionInfo connectionInfo;

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 0:
                    if (field.a == 12) {
                        this.connectionInfo = new ConnectionInfo();
                        this.connectionInfo.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("getConnectionInfo_result"));
        // A null connectionInfo writes an empty result, which read leaves as null.
        if (connectionInfo != null) {
            oprot.x(connectionInfoField);
            connectionInfo.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
