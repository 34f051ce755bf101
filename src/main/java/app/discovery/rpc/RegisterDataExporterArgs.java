/*
 * Carries the registerDataExporter arguments, a SearchCriteria in field 1 and a list of string ids
 * in field 2. write emits each field only when it is not null, with the list as a header of code
 * 11 and the count, followed by the strings. read builds a new SearchCriteria for field 1. For
 * field 2 with code 15 it reads the count and then that many strings.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * Arguments for registerDataExporter: the exporter service and the explorer ids.
 */
public final class RegisterDataExporterArgs implements java.io.Serializable {
    private static final je.d_2 criteriaField = new je.d_2("criteria", (byte)12, (short)1);
    private static final je.d_2 explorerIdsField = new je.d_2("explorerIds", (byte)15, (short)2);
    public SearchCriteria criteria;
    public List<String> explorerIds;

    public RegisterDataExporterArgs() {
    }

    public RegisterDataExporterArgs(SearchCriteria criteria, List<String> explorerIds) {
        this.criteria = criteria;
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
                    if (field.a == 12) {
                        this.criteria = new SearchCriteria();
                        this.criteria.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // For example, a header count of 2 followed by two strings gives a list of
                        // size 2 in the order sent. A count of 0 gives an empty list, while an
                        // absent field 2 leaves explorerIds null.
                        this.explorerIds = new ArrayList<String>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            // The header's element code is not checked. Each element is read with
                            // iprot.s(), the same call used for the string fields elsewhere in
                            // these classes.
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
        oprot.K(new je.n_2("registerDataExporter_args"));
        if (criteria != null) {
            oprot.x(criteriaField);
            criteria.write(oprot);
            oprot.y();
        }
        // A null explorerIds writes no field 2, so an empty list and a null one arrive as
        // different values.
        if (explorerIds != null) {
            oprot.x(explorerIdsField);
            // size() fixes the count in the header, so the list must not change while the loop
            // writes its elements.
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
