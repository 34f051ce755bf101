/*
 * Carries the explorer ids for a cancelSearch call: write sends them as a list of strings under
 * "cancelSearch_args", and read builds a fresh ArrayList from the incoming list rather than
 * reusing one.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * Arguments for cancelSearch: the explorer ids as field 1; none means every explorer.
 */
public final class CancelSearchArgs implements java.io.Serializable {
    /**
     * Declared with code 15, the same code read insists on for field 1; the list header that write
     * emits uses 11 for its elements.
     */
    private static final je.d_2 explorerIdsField = new je.d_2("explorerIds", (byte)15, (short)1);
    public List<String> explorerIds;

    public CancelSearchArgs() {
    }

    public CancelSearchArgs(List<String> explorerIds) {
        this.explorerIds = explorerIds;
    }

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 1:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // The list is sized from the header's b, the count the loop then reads; a
                        // header of 0 gives an empty list, not null.
                        this.explorerIds = new ArrayList<String>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            this.explorerIds.add(iprot.s());
                        }
                        iprot.l();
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
        oprot.K(new je.n_2("cancelSearch_args"));
        // A null list writes nothing, while an empty one writes a header with count 0, so null and
        // empty stay distinct after a round trip.
        if (explorerIds != null) {
            oprot.x(explorerIdsField);
            oprot.D(new je.f_2((byte)11, explorerIds.size()));
            for (String element : explorerIds) {
                oprot.J(element);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
