/*
 * Reads the registerUserListener arguments, a RegistrarCallback in field 1 and a boolean in field
 * 2. For field 1 with code 12, read builds a new RegistrarCallback and lets it read its own nested
 * fields. It takes field 2 only when that field carries code 2.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for registerUserListener: the listener and a flag.
 */
public final class RegisterUserListenerArgs implements java.io.Serializable {
    private static final je.d_2 listenerField = new je.d_2("listener", (byte)12, (short)1);
    private static final je.d_2 setFlagsField = new je.d_2("setFlags", (byte)2, (short)2);
    public RegistrarCallback listener;
    /**
     * setFlags stays false when field 2 is absent or arrives with another code. An absent field
     * therefore reads the same as an explicit false.
     */
    public boolean setFlags;

    public RegisterUserListenerArgs() {
    }

    public RegisterUserListenerArgs(RegistrarCallback listener, boolean setFlags) {
        this.listener = listener;
        this.setFlags = setFlags;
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
                    // A repeated field 1 replaces the earlier callback instead of merging into it.
                    // listener stays null if field 1 never arrives with code 12.
                    if (field.a == 12) {
                        this.listener = new RegistrarCallback();
                        this.listener.read(iprot);
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 2) {
                        this.setFlags = iprot.c();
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
}
