package castimpl;

/**
 * Told the status code that answers one request: SUCCESS or the failure's code.
 */
public interface RequestHandle {
    /**
     * Callers here treat CommonStatusCodes.SUCCESS as success and any other code as failure.
     */
    void onResult(int statusCode);
}
