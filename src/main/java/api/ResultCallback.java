package api;

/**
 * Told the result of a PendingResult, on the looper of the ApiClient that made the call.
 */
public interface ResultCallback<R extends Result> {
    /**
     * Runs on that looper's thread, so it must never call await.
     */
    void onResult(R result);
}
