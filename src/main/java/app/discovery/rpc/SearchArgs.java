/*
 * Carries the two arguments of the search call: a SearchCriteria struct as field 1, named sd, and
 * a list of explorer id strings as field 2. write emits sd and then the list, each only when it is
 * not null. read accepts the fields in any order, dispatching on field.b, and replaces a field
 * only when its field.a matches the declared code. The nested criteria are encoded by
 * SearchCriteria's own read and write on the same protocol object.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class SearchArgs implements Serializable {

    public SearchCriteria sd;
    public List<String> explorerIds;
    private static final je.d_2 SD_FIELD = new je.d_2("sd",
            (byte) 12, (short) 1);
    private static final je.d_2 EXPLORER_IDS_FIELD = new je.d_2("explorerIds",
            (byte) 15, (short) 2);

    public SearchArgs() {
    }

    /**
     * Stores the given list reference itself, so changes the caller makes to that list before
     * write are what gets sent.
     */
    public SearchArgs(SearchCriteria sd, List<String> explorerIds) {
        this();
        this.sd = sd;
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
                    if (field.a == 12) {
                        this.sd = new SearchCriteria();
                        this.sd.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // The list is replaced, not appended to, so ids from an earlier read on
                        // the same instance are dropped when field 2 arrives. For example, a
                        // header count of 2 reads two strings into a new list of size 2.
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

    public void write(je.i_2 oprot)
            throws TException {
        oprot.K(new je.n_2("search_args"));
        if (this.sd != null) {
            oprot.x(SD_FIELD);
            this.sd.write(oprot);
            oprot.y();
        }
        if (this.explorerIds != null) {
            oprot.x(EXPLORER_IDS_FIELD);
            // The count in the header is taken before iterating, so the list must not change while
            // it is written, or the count and the strings written would disagree.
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
