/*
 * Carries the five registerCallback arguments, two strings, two ints and a short, as fields 1 to
 * 5. write sends the string fields only when they are not null, but always sends port, flags and
 * delay, since primitives have no unset state. read matches each field id against its expected
 * code and stores the value, handing mismatches and unknown ids to je.l_2.a.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Arguments for registerCallback: name, refConstant, port, flags and delay as fields 1 to 5.
 */
public final class RegisterCallbackArgs implements java.io.Serializable {
    /**
     * Each descriptor's id and code match the case and check for the same field in read. Code 11
     * is used for the strings, 8 for the ints port and delay, and 6 for the short flags.
     */
    private static final je.d_2 nameField = new je.d_2("name", (byte)11, (short)1);
    private static final je.d_2 refConstantField = new je.d_2("refConstant", (byte)11, (short)2);
    private static final je.d_2 portField = new je.d_2("port", (byte)8, (short)3);
    private static final je.d_2 flagsField = new je.d_2("flags", (byte)6, (short)4);
    private static final je.d_2 delayField = new je.d_2("delay", (byte)8, (short)5);
    public String name;
    public String refConstant;
    /**
     * After read, each primitive keeps its prior value when its field is absent or arrives with
     * the wrong code. For a new object that value is 0, so a missing port and a port of 0 look the
     * same.
     */
    public int port;
    public short flags;
    public int delay;

    public RegisterCallbackArgs() {
    }

    public RegisterCallbackArgs(String name, String refConstant, int port, short flags, int delay) {
        this.name = name;
        this.refConstant = refConstant;
        this.port = port;
        this.flags = flags;
        this.delay = delay;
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
                    if (field.a == 11) {
                        this.name = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 11) {
                        this.refConstant = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                // Port and delay share code 8, while flags uses 6. A flags field that arrives with
                // code 8 goes to je.l_2.a, and flags keeps its prior value.
                case 3:
                    if (field.a == 8) {
                        this.port = iprot.i();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 4:
                    if (field.a == 6) {
                        this.flags = iprot.h();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 5:
                    if (field.a == 8) {
                        this.delay = iprot.i();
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
        oprot.K(new je.n_2("registerCallback_args"));
        if (name != null) {
            oprot.x(nameField);
            oprot.J(name);
            oprot.y();
        }
        if (refConstant != null) {
            oprot.x(refConstantField);
            oprot.J(refConstant);
            oprot.y();
        }
        // These are written unconditionally, so a default-constructed object still sends port,
        // flags and delay as 0.
        oprot.x(portField);
        oprot.B(port);
        oprot.y();
        oprot.x(flagsField);
        oprot.A(flags);
        oprot.y();
        oprot.x(delayField);
        oprot.B(delay);
        oprot.y();
        oprot.z();
        oprot.L();
    }
}
