/*
 * Covers only message, struct, field, map and list headers and string, bool, i16 and i32 values,
 * unlike libthrift's TProtocol, which also handles sets, bytes, i64, doubles and binary.
 */
package je;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TTransportException;

/**
 * Thrift's TProtocol under the name the discovery code calls: a thin wrapper that hands each read
 * and write on to a real libthrift protocol. libthrift's exceptions come out as TApplicationException
 * -> ie.c_2, TTransportException -> a plain TException with the original as its cause; a
 * TProtocolException passes as it is.
 */
public class i_2 {
    public final TProtocol protocol;

    public i_2(TProtocol protocol) {
        this.protocol = protocol;
    }

    /** The protocol's transport; c() flushes it. */
    public static final class Transport {
        private final TProtocol protocol;

        Transport(TProtocol protocol) {
            this.protocol = protocol;
        }

        public void c() throws TException {
            run(() -> protocol.getTransport().flush());
        }
    }

    interface Op {
        void run() throws TException;
    }

    interface Read<R> {
        R get() throws TException;
    }

    static void run(Op op) throws TException {
        try {
            op.run();
        } catch (TException e) {
            throw wrap(e);
        }
    }

    static <R> R get(Read<R> read) throws TException {
        try {
            return read.get();
        } catch (TException e) {
            throw wrap(e);
        }
    }

    static TException wrap(TException e) {
        if (e instanceof TApplicationException) {
            return new ie.c_2(((TApplicationException) e).getType(), e.getMessage());
        }
        // An instanceof TTransportException test on what these methods throw therefore never
        // matches; only getCause() still holds it.
        if (e instanceof TTransportException) {
            return new TException(String.valueOf(e.getMessage()), e);
        }
        return e;
    }

    /**
     * Unlike TProtocol.getTransport(), this gives a new object on each call, and that object can
     * only flush.
     */
    public Transport a() {
        return new Transport(protocol);
    }

    // Reads.

    public h_2 o() throws TException {
        TMessage m = get(protocol::readMessageBegin);
        return new h_2(m.name, m.type, m.seqid);
    }

    public void p() throws TException {
        run(protocol::readMessageEnd);
    }

    public void t() throws TException {
        run(protocol::readStructBegin);
    }

    public void u() throws TException {
        run(protocol::readStructEnd);
    }

    public d_2 f() throws TException {
        TField f = get(protocol::readFieldBegin);
        return new d_2(f.name, f.type, f.id);
    }

    public void g() throws TException {
        run(protocol::readFieldEnd);
    }

    public g_2 m() throws TException {
        TMap m = get(protocol::readMapBegin);
        return new g_2(m.keyType, m.valueType, m.size);
    }

    public void n() throws TException {
        run(protocol::readMapEnd);
    }

    public f_2 k() throws TException {
        TList l = get(protocol::readListBegin);
        return new f_2(l.elemType, l.size);
    }

    public void l() throws TException {
        run(protocol::readListEnd);
    }

    public String s() throws TException {
        return get(protocol::readString);
    }

    public boolean c() throws TException {
        return get(protocol::readBool);
    }

    public short h() throws TException {
        return get(protocol::readI16);
    }

    public int i() throws TException {
        return get(protocol::readI32);
    }

    // Writes.

    public void H(h_2 m) throws TException {
        run(() -> protocol.writeMessageBegin(new TMessage(m.a, m.b, m.c)));
    }

    public void I() throws TException {
        run(protocol::writeMessageEnd);
    }

    public void K(n_2 s) throws TException {
        run(() -> protocol.writeStructBegin(new TStruct(s.name)));
    }

    public void L() throws TException {
        run(protocol::writeStructEnd);
    }

    public void x(d_2 f) throws TException {
        run(() -> protocol.writeFieldBegin(new TField(f.name, f.a, f.b)));
    }

    public void y() throws TException {
        run(protocol::writeFieldEnd);
    }

    public void z() throws TException {
        run(protocol::writeFieldStop);
    }

    public void F(g_2 m) throws TException {
        run(() -> protocol.writeMapBegin(new TMap(m.a, m.b, m.c)));
    }

    public void G() throws TException {
        run(protocol::writeMapEnd);
    }

    public void D(f_2 l) throws TException {
        run(() -> protocol.writeListBegin(new TList(l.a, l.b)));
    }

    public void E() throws TException {
        run(protocol::writeListEnd);
    }

    public void J(String s) throws TException {
        run(() -> protocol.writeString(s));
    }

    public void v(boolean b) throws TException {
        run(() -> protocol.writeBool(b));
    }

    public void A(short v) throws TException {
        run(() -> protocol.writeI16(v));
    }

    public void B(int v) throws TException {
        run(() -> protocol.writeI32(v));
    }
}
