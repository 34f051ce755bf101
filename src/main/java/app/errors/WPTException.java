package app.errors;

/** A transport error of the platform; type 1006 means the callback's service is gone. */
public class WPTException extends t3.a_2 {
    public WPTException(int type, String message) {
        super(type, message);
    }
}
