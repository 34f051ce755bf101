package castimpl;

/**
 * The status codes of cast requests, beside CommonStatusCodes.
 */
public final class CastStatusCodes {
    /**
     * MediaControlChannel fails a request with FAILED when the receiver answers it with an error.
     */
    public static final int INVALID_REQUEST = 2001;
    public static final int APPLICATION_NOT_FOUND = 2004;
    public static final int APPLICATION_NOT_RUNNING = 2005;
    /** The receiver refused a media request. */
    public static final int FAILED = 2100;

    private CastStatusCodes() {
    }
}
