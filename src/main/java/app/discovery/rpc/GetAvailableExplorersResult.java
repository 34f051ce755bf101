/*
 * Carries the list of explorer names returned by getAvailableExplorers as field 0, named success.
 * write emits a list header and then each string in iteration order. read rebuilds an ArrayList
 * from the count in that header. A null list is skipped on write, while an empty list is still
 * written, with a count of 0.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class GetAvailableExplorersResult implements Serializable {

    public List<String> availableExplorers;
    private static final je.d_2 SUCCESS_FIELD = new je.d_2("success",
            (byte) 15, (short) 0);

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
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // The list is presized to the element count list.b, and exactly that many
                        // strings are read next. A count of 0 gives an empty list, not null, and
                        // any list from an earlier read on this instance is replaced.
                        availableExplorers = new ArrayList<String>(list.b);
                        for (int i = 0; i < list.b; i++) {
                            String explorer;
                            explorer = iprot.s();
                            availableExplorers.add(explorer);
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

    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("getAvailableExplorers_result"));
        if (this.availableExplorers != null) {
            oprot.x(SUCCESS_FIELD);
            // The header holds the element code 11 and the current size, so the loop below must
            // write exactly size() strings. For example, three names give a header count of 3
            // followed by three calls to J.
            oprot.D(new je.f_2(
                    (byte) 11, this.availableExplorers.size()));
            for (String explorer : this.availableExplorers) {
                oprot.J(explorer);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
