/*
 * Carries the SearchCriteria description and the list of supported internal transport names for a
 * registerService call, and converts both to and from the protocol. write emits field 1 and then
 * field 2, each only when it is non-null. read accepts them in any order, so a written instance
 * reads back with the same contents.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class RegisterServiceArgs implements java.io.Serializable {
    private static final je.d_2 descriptionField = new je.d_2("description", (byte)12, (short)1);
    private static final je.d_2 internalTransportsField = new je.d_2("internalTransportsSupported", (byte)15, (short)2);
    public SearchCriteria description;
    public List<String> internalTransportsSupported;
    public RegisterServiceArgs() {
    }
    public RegisterServiceArgs(
            SearchCriteria description,
            List<String> internalTransportsSupported)
    {
        this();
        this.description = description;
        this.internalTransportsSupported = internalTransportsSupported;
    }
    /**
     * Each case checks the type code from the matching descriptor: 12 for the description struct
     * and 15 for the list. Mismatches and unknown ids are skipped rather than rejected.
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
                case 1:
                    if (schemeField.a == 12) {
                        this.description = new SearchCriteria();
                        this.description.read(iprot);
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 2:
                    if (schemeField.a == 15) {
                        {
                            je.f_2 list = iprot.k();
                            // Presized to the element count from the list header. A count of zero
                            // gives an empty list, which differs from the null left when field 2
                            // never arrives.
                            this.internalTransportsSupported = new ArrayList<String>(list.b);
                            for (int i = 0; i < list.b; ++i) {
                                String element;
                                element = iprot.s();
                                this.internalTransportsSupported.add(element);
                            }
                            iprot.l();
                        }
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
        oprot.K(new je.n_2("registerService_args"));
        if (description != null) {
            oprot.x(descriptionField);
            description.write(oprot);
            oprot.y();
        }
        if (internalTransportsSupported != null) {
            oprot.x(internalTransportsField);
            // The list header gives element code 11 and the size, and then each name is written
            // with J, matching the per-element s call in read. The list end call and the field end
            // call then close it, in that order.
            oprot.D(new je.f_2((byte)11, internalTransportsSupported.size()));
            for (String transport : internalTransportsSupported) {
                oprot.J(transport);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

}
