/*
 * Carries the arguments of a searchAll call: a SearchCriteria, a list of explorer id strings and
 * an accountOnly flag. Because accountOnly is a primitive that cannot be null, a private setFlags
 * entry records whether it was assigned, either by the three-argument constructor or by reading
 * field 3. write sends all three fields and omits only null references.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class SearchAllArgs implements java.io.Serializable 
{

    private static final je.d_2 sdField = new je.d_2("sd", (byte)12, (short)1);
    private static final je.d_2 explorerIdsField = new je.d_2("explorerIds", (byte)15, (short)2);
    private static final je.d_2 accountOnlyField = new je.d_2("accountOnly", (byte)2, (short)3);
    /**
     * One slot, index 0, which tracks accountOnly; it is false after the no-argument constructor.
     */
    private boolean[] setFlags = new boolean[1];
    public SearchCriteria sd;
    public List<String> explorerIds;
    public boolean accountOnly;

    public SearchAllArgs() 
    {
    }

    public SearchAllArgs(
            SearchCriteria sd,
            List<String> explorerIds,
            boolean accountOnly)
    {
        this();
        this.sd = sd;
        this.explorerIds = explorerIds;
        this.accountOnly = accountOnly;
        setFlags[0] = true;
    }
    /**
     * Field 3 sets accountOnly and its flag together, but only when its type code is 2. A missing
     * or mistyped field 3 leaves both at their previous values, false for a new instance.
     */
    public void read(je.i_2 iprot) throws TException 
    {
        je.d_2 schemeField;
        iprot.t();
        while (true)
        {
            schemeField = iprot.f();
            // type 0 marks the end of the struct
            if (schemeField.a == 0) {
                break;
            }
            switch (schemeField.b) 
            {
                case 1:
                    if (schemeField.a == 12) {
                        this.sd = new SearchCriteria();
                        this.sd.read(iprot);
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 2:
                    if (schemeField.a == 15) {
                        {
                            je.f_2 list = iprot.k();
                            // Presized to the header count; zero elements give an empty list.
                            this.explorerIds = new ArrayList<String>(list.b);
                            for (int i = 0; i < list.b; ++i) {
                                String element;
                                element = iprot.s();
                                this.explorerIds.add(element);
                            }
                            iprot.l();
                        }
                    } else { 
                        je.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 3:
                    if (schemeField.a == 2) {
                        this.accountOnly = iprot.c();
                        this.setFlags[0] = true;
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

    public void write(je.i_2 oprot) throws TException 
    {
        oprot.K(new je.n_2("searchAll_args"));

        if (sd != null) {
            oprot.x(sdField);
            sd.write(oprot);
            oprot.y();
        }

        // Written only when non-null: a header with element code 11 and the size, one string per
        // element, and then the list and field closing calls.
        if (explorerIds != null) {
            oprot.x(explorerIdsField);
            oprot.D(new je.f_2((byte)11, explorerIds.size()));
            for (String explorerId : explorerIds) {
                oprot.J(explorerId);
            }
            oprot.E();
            oprot.y();
        }

        // accountOnly is written unconditionally, without consulting setFlags. An unassigned flag
        // therefore goes out as false, and the reader then marks it as set.
        oprot.x(accountOnlyField);
        oprot.v(accountOnly);
        oprot.y();
        oprot.z();
        oprot.L();
    }

}
