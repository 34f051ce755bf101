/*
 * Holds the SearchCriteria returned by registerService under field id 0, named success.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class RegisterServiceResult implements java.io.Serializable {
    private static final je.d_2 successField = new je.d_2("success", (byte)12, (short)0);
    public SearchCriteria success;
    /**
     * A new SearchCriteria is created and read only when id 0 arrives with type code 12; otherwise
     * the field is skipped and success stays null on a fresh instance. A repeated id 0 replaces
     * the earlier object.
     */
    public void read(je.i_2 iprot) throws TException {
        je.d_2 schemeField;
        iprot.t();
        while (true)
        {
            schemeField = iprot.f();
            // type 0 marks the end of the struct
            if (schemeField.a == 0) {
                break;
            }
            switch (schemeField.b) {
                case 0:
                    if (schemeField.a == 12) {
                        this.success = new SearchCriteria();
                        this.success.read(iprot);
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, schemeField.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("registerService_result"));
        // When success is null, the reply carries no fields at all.
        if (success != null) {
            oprot.x(successField);
            success.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
