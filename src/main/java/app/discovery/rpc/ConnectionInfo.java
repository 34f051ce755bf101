/*
 * Holds the four parts of a connection request and moves them to and from a je.i_2: write sends
 * requestId always, then caller, provider and services only when set, and read fills whichever of
 * fields 1 to 4 arrive with the expected code. Device and SearchCriteria values go through their
 * own read and write, so nested structs follow the same loop. The setters only assign, with no
 * copying or checks.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * What a caller needs to connect to a provider: a request id, the calling device, the providing
 * device and the caller's services.
 */
public final class ConnectionInfo implements java.io.Serializable {
    private static final je.d_2 requestIdField = new je.d_2("requestId", (byte)8, (short)1);
    private static final je.d_2 callerField = new je.d_2("caller", (byte)12, (short)2);
    private static final je.d_2 providerField = new je.d_2("provider", (byte)12, (short)3);
    private static final je.d_2 servicesField = new je.d_2("services", (byte)15, (short)4);
    public int requestId;
    public Device caller;
    public Device provider;
    public List<SearchCriteria> services;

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
                    if (field.a == 8) {
                        this.requestId = iprot.i();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 12) {
                        // Each nested Device is a new object filled by its own read, so caller and
                        // provider never point at a value held before.
                        this.caller = new Device();
                        this.caller.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 12) {
                        this.provider = new Device();
                        this.provider.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 4:
                    if (field.a == 15) {
                        je.f_2 list = iprot.k();
                        // The list is sized from the header's count b and filled with that many
                        // SearchCriteria read one after another; a count of 0 gives an empty list,
                        // not null.
                        this.services = new ArrayList<SearchCriteria>(list.b);
                        for (int i = 0; i < list.b; ++i) {
                            SearchCriteria element = new SearchCriteria();
                            element.read(iprot);
                            this.services.add(element);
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
        oprot.K(new je.n_2("ConnectionInfo"));
        // Unlike the other three fields, requestId is written with no null test: as an int it has
        // no unset state, so an object never given one still sends 0.
        oprot.x(requestIdField);
        oprot.B(requestId);
        oprot.y();
        if (caller != null) {
            oprot.x(callerField);
            caller.write(oprot);
            oprot.y();
        }
        if (provider != null) {
            oprot.x(providerField);
            provider.write(oprot);
            oprot.y();
        }
        if (services != null) {
            oprot.x(servicesField);
            // The header carries code 12 for its elements and the list's size, which read then
            // uses as its loop count.
            oprot.D(new je.f_2((byte)12, services.size()));
            for (SearchCriteria element : services) {
                element.write(oprot);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setCaller(Device caller) {
        this.caller = caller;
    }

    public void setProvider(Device provider) {
        this.provider = provider;
    }

    public void setServices(List<SearchCriteria> services) {
        this.services = services;
    }
}
