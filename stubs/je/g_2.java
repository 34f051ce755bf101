package je;

/** Thrift's TMap: a map header, with a = the key type, b = the value type and c = the size. */
public class g_2 {
    public final byte a;
    public final byte b;
    public final int c;

    public g_2(byte keyType, byte valueType, int size) {
        this.a = keyType;
        this.b = valueType;
        this.c = size;
    }
}
