/*
 * Carries the three arguments of setDiscoverable: a boolean written under the name isDiscoverable
 * as field 1, an int timeout as field 2, and a list of explorer id strings as field 3. setFlags
 * tracks whether each primitive was given; the full constructor sets both entries, and read sets
 * an entry when it meets a matching field. write always emits fields 1 and 2 with whatever values
 * they hold, and emits field 3 only when the list is not null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class SetDiscoverableArgs implements Serializable {

    public boolean discoverable;
    /**
     * The name written for field 1 comes from this constant, isDiscoverable, not from the Java
     * field name discoverable, so renaming the Java field does not change the output.
     */
    private static final je.d_2 IS_DISCOVERABLE_FIELD = new je.d_2("isDiscoverable",
            (byte) 2, (short) 1);
    public int timeout;
    private static final je.d_2 TIMEOUT_FIELD = new je.d_2("timeout",
            (byte) 8, (short) 2);
    public List<String> explorerIds;
    private static final je.d_2 EXPLORER_IDS_FIELD = new je.d_2("explorerIds",
            (byte) 15, (short) 3);

    // marks whether discoverable and timeout have been set
    private boolean[] setFlags = new boolean[2];

    public SetDiscoverableArgs() {
    }

    /**
     * Marks both primitives as set. explorerIds may still be null, which write treats as absent.
     */
    public SetDiscoverableArgs(boolean discoverable, int timeout, List<String> explorerIds) {
        this();
        this.discoverable = discoverable;
        this.setFlags[0] = true;
        this.timeout = timeout;
        this.setFlags[1] = true;
        this.explorerIds = explorerIds;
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
                    if (field.a == 2) {
                        this.discoverable = iprot.c();
                        this.setFlags[0] = true;
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    // timeout is taken only when field.a is 8, matching TIMEOUT_FIELD, and
                    // setFlags[1] then records it. A fresh instance that gets no field 2 keeps
                    // timeout at 0 and setFlags[1] false.
                    if (field.a == 8) {
                        this.timeout = iprot.i();
                        this.setFlags[1] = true;
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        explorerIds = new ArrayList<String>(list.b);
                        for (int i = 0; i < list.b; i++) {
                            String explorerId;
                            explorerId = iprot.s();
                            explorerIds.add(explorerId);
                        }
                        iprot.l();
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

    /**
     * Fields are written in the fixed order 1, 2, 3, while read accepts any order. An instance
     * from the no-argument constructor writes discoverable false and timeout 0 even though
     * setFlags reports neither as set.
     */
    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("setDiscoverable_args"));
        oprot.x(IS_DISCOVERABLE_FIELD);
        oprot.v(this.discoverable);
        oprot.y();
        oprot.x(TIMEOUT_FIELD);
        oprot.B(this.timeout);
        oprot.y();
        if (this.explorerIds != null) {
            oprot.x(EXPLORER_IDS_FIELD);
            oprot.D(new je.f_2(
                    (byte) 11, this.explorerIds.size()));
            for (String explorerId : this.explorerIds) {
                oprot.J(explorerId);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
