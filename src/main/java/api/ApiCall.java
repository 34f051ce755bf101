package api;

import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

/**
 * A call that an ApiClient runs against the client its key names; its result is set once, and a
 * later one is dropped.
 */
public abstract class ApiCall<R extends Result> implements PendingResult<R> {
    final Api.ClientKey<?> clientKey;
    private final Handler handler;
    /**
     * Counted down once, when the result is set; it is both the done flag and what await blocks
     * on.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private R result;
    private ResultCallback<R> callback;

    protected ApiCall(final Api.ClientKey<?> clientKey, final ApiClient client) {
        this.clientKey = clientKey;
        this.handler = new Handler(client.looper);
    }

    /**
     * The result of this call when it fails with the given status.
     */
    public abstract R createFailedResult(Status status);

    /**
     * Sends the call's request through the connected client; the answer sets the result.
     */
    protected abstract void run(Api.Client client) throws RemoteException;

    public final void setResult(final R result) {
        final ResultCallback<R> told;
        // The check, the store and reading the callback share one lock, so a callback set at the
        // same moment is told exactly once.
        synchronized (this) {
            if (this.done.getCount() == 0) {
                return;
            }
            this.result = result;
            told = this.callback;
            this.done.countDown();
        }
        if (told != null) {
            // Posted outside the lock to the client's looper, never run on the setting thread.
            this.handler.post(() -> told.onResult(result));
        }
    }

    @Override
    public final R await() {
        try {
            this.done.await();
        } catch (InterruptedException e) {
            // Keeps the interrupt set for the caller; the call itself can still get its result
            // later.
            Thread.currentThread().interrupt();
            return createFailedResult(new Status(CommonStatusCodes.INTERRUPTED));
        }
        return this.result;
    }

    @Override
    public final void setResultCallback(final ResultCallback<R> callback) {
        synchronized (this) {
            if (this.done.getCount() != 0) {
                // Only the last callback set before the result is kept.
                this.callback = callback;
                return;
            }
        }
        this.handler.post(() -> callback.onResult(this.result));
    }
}
