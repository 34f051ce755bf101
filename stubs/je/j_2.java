package je;

/** Thrift's TProtocolException: malformed data on the wire. */
public class j_2 extends ie.h_2 {
    public j_2(String message, Throwable cause) {
        super(message, cause);
    }
}
