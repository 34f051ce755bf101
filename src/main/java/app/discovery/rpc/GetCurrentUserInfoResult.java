/*
 * Carries the UserInfo returned by getCurrentUserInfo as field 0, success, with UserInfo.read and
 * UserInfo.write doing the nested work. A null userInfo is left out on write, and a missing field
 * 0 on read leaves the field untouched.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetCurrentUserInfoResult implements Serializable {

    public UserInfo userInfo;
    private static final je.d_2 SUCCESS_FIELD = new je.d_2("success",
            (byte) 12, (short) 0);

    public void read(je.i_2 iprot)
            throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 0:
                    // The number 12 must match the code in SUCCESS_FIELD. A field 0 with any other
                    // field.a is passed to je.l_2.a, and userInfo keeps its previous value.
                    if (field.a == 12) {
                        this.userInfo = new UserInfo();
                        this.userInfo.read(iprot);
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
        oprot.K(new je.n_2("getCurrentUserInfo_result"));
        if (this.userInfo != null) {
            oprot.x(SUCCESS_FIELD);
            this.userInfo.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
