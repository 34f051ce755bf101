package api;

/**
 * The result of an enqueued call, set once when the service answers it.
 */
public interface PendingResult<R extends Result> {
    /**
     * Blocks until the result is set. Media results are set on the ApiClient's looper, so never
     * wait for one on that looper.
     */
    R await();

    /**
     * A callback set after the result is posted at once; before it, only the last is kept.
     */
    void setResultCallback(ResultCallback<R> callback);
}
