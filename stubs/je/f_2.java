package je;

/** Thrift's TList: a list header, with a = the element type and b = the size. */
public class f_2 {
    public final byte a;
    public final int b;

    public f_2(byte elemType, int size) {
        this.a = elemType;
        this.b = size;
    }
}
