package je;

/** Thrift's TStruct: a struct header. */
public class n_2 {
    final String name;

    public n_2(String name) {
        this.name = name;
    }
}
