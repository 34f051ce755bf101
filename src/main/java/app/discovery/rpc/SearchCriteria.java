/*
 * Describes one service and converts it to and from the wire. read fills the seven fields from
 * whichever of ids 1 to 7 arrive with the tag declared in the matching constant, and write emits
 * them back in id order. id and token are written only when non-null, while the five numeric
 * fields are always written. getSid and getId both return id, which DefaultServiceRegistry uses as
 * its map key.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * The description of one service: its id (the sid), the token that tags who registered it, its
 * security flags (SecurityLevel), its access (AccessType), version, and the port and protocol it
 * is served on.
 */
public final class SearchCriteria implements java.io.Serializable {
    private static final je.d_2 idField = new je.d_2("id", (byte)11, (short)1);
    private static final je.d_2 tokenField = new je.d_2("token", (byte)11, (short)2);
    private static final je.d_2 securityField = new je.d_2("security", (byte)8, (short)3);
    private static final je.d_2 accessField = new je.d_2("access", (byte)8, (short)4);
    private static final je.d_2 versionField = new je.d_2("version", (byte)8, (short)5);
    private static final je.d_2 portField = new je.d_2("port", (byte)8, (short)6);
    private static final je.d_2 protocolField = new je.d_2("protocol", (byte)6, (short)7);
    public String id;
    public String token;
    public int security;
    public int access;
    public int version;
    public int port;
    public short protocol;

    /**
     * Fields missing from the input keep their current values; on a new instance the numbers stay
     * 0, which for security is SecurityLevel.DEFAULT.
     */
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
                    if (field.a == 11) {
                        this.id = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 11) {
                        this.token = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 8) {
                        this.security = iprot.i();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 4:
                    if (field.a == 8) {
                        this.access = iprot.i();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 5:
                    if (field.a == 8) {
                        this.version = iprot.i();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 6:
                    if (field.a == 8) {
                        this.port = iprot.i();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 7:
                    if (field.a == 6) {
                        // protocol is the one field read as a short, matching the (byte)6 declared
                        // in protocolField.
                        this.protocol = iprot.h();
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
        oprot.K(new je.n_2("SearchCriteria"));
        // A null id or token is left out entirely, so the reader on the other side keeps its own
        // value for that field instead of receiving null.
        if (id != null) {
            oprot.x(idField);
            oprot.J(id);
            oprot.y();
        }
        if (token != null) {
            oprot.x(tokenField);
            oprot.J(token);
            oprot.y();
        }
        // security, access, version, port and protocol have no null state and are written every
        // time, even when 0.
        oprot.x(securityField);
        oprot.B(security);
        oprot.y();
        oprot.x(accessField);
        oprot.B(access);
        oprot.y();
        oprot.x(versionField);
        oprot.B(version);
        oprot.y();
        oprot.x(portField);
        oprot.B(port);
        oprot.y();
        oprot.x(protocolField);
        oprot.A(protocol);
        oprot.y();
        oprot.z();
        oprot.L();
    }

    public String getId() {
        return id;
    }

    /** The service id, the same value as getId(). */
    public String getSid() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw int, which may hold several SecurityLevel flags at once; e.g. LOCAL together
     * with SECURE is 1 | 2 = 3.
     */
    public int getSecurityLevel() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public int getAccess() {
        return access;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProtocol(short protocol) {
        this.protocol = protocol;
    }

    /**
     * Every field is a String or a primitive, so assigning a field of the copy never changes this
     * instance.
     */
    public SearchCriteria copy() {
        SearchCriteria copy = new SearchCriteria();
        copy.id = id;
        copy.token = token;
        copy.security = security;
        copy.access = access;
        copy.version = version;
        copy.port = port;
        copy.protocol = protocol;
        return copy;
    }

    /** True when every field is equal. */
    public boolean sameAs(SearchCriteria other) {
        // A null other gives false; id and token compare with Objects.equals, so two null ids
        // count as equal, and the numeric fields compare by value.
        return other != null && java.util.Objects.equals(id, other.id) && java.util.Objects.equals(token, other.token)
                && security == other.security && access == other.access && version == other.version
                && port == other.port && protocol == other.protocol;
    }
}
