/*
 * Holds the dataProvider string argument of getDataExporterFor as field 1. The two constructors
 * differ only in whether dataProvider is set. read fills it from field 1 when field.a is 11, and
 * write emits it only when it is not null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDataExporterForArgs implements Serializable {

    public String dataProvider;
    private static final je.d_2 DATA_PROVIDER_FIELD = new je.d_2("dataProvider",
            (byte) 11, (short) 1);

    public GetDataExporterForArgs() {
    }

    public GetDataExporterForArgs(String dataProvider) {
        this();
        this.dataProvider = dataProvider;
    }

    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 1:
                    // iprot.s() returns the string directly, so no nested read is needed, unlike
                    // the struct-valued fields elsewhere in this package.
                    if (field.a == 11) {
                        this.dataProvider = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("getDataExporterFor_args"));
        // With a null dataProvider, the output holds only the name and the calls to z and L.
        // Reading that output with read into a fresh instance leaves dataProvider null.
        if (this.dataProvider != null) {
            oprot.x(DATA_PROVIDER_FIELD);
            oprot.J(this.dataProvider);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
