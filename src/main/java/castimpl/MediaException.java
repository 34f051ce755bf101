package castimpl;

/**
 * A media request that cannot be sent, such as one that needs a media session when none is loaded.
 */
public final class MediaException extends Exception {
    /**
     * The message says why the request could not be sent; the exception carries no status code.
     */
    public MediaException(final String message) {
        super(message);
    }
}
