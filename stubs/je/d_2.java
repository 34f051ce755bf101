package je;

/** Thrift's TField: a field header, with a = its type and b = its id. */
public class d_2 {
    final String name;
    public final byte a;
    public final short b;

    public d_2(String name, byte type, short id) {
        this.name = name;
        this.a = type;
        this.b = id;
    }
}
