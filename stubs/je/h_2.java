package je;

/** Thrift's TMessage: a message header, with a = its name, b = its type and c = its sequence id. */
public class h_2 {
    public final String a;
    public final byte b;
    public final int c;

    public h_2(String name, byte type, int seqid) {
        this.a = name;
        this.b = type;
        this.c = seqid;
    }
}
