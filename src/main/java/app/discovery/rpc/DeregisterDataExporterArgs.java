/*
 * Wraps the SearchCriteria of the exporter that deregisterDataExporter removes: write sends it as
 * a nested struct under "deregisterDataExporter_args", and read builds a new SearchCriteria and
 * lets its own read fill it.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for deregisterDataExporter: the exporter service as field 1.
 */
public final class DeregisterDataExporterArgs implements java.io.Serializable {
    /**
     * Code 12 here matches the check read makes before it reads field 1 as a SearchCriteria.
     */
    private static final je.d_2 criteriaField = new je.d_2("criteria", (byte)12, (short)1);
    public SearchCriteria criteria;

    public DeregisterDataExporterArgs() {
    }

    public DeregisterDataExporterArgs(SearchCriteria criteria) {
        this.criteria = criteria;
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
                        // A fresh object each time, so a repeated field 1 replaces the earlier one
                        // rather than merging into it.
                        this.criteria = new SearchCriteria();
                        this.criteria.read(iprot);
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
        oprot.K(new je.n_2("deregisterDataExporter_args"));
        // A null criteria sends an empty struct.
        if (criteria != null) {
            oprot.x(criteriaField);
            criteria.write(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}
