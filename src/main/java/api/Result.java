package api;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of a call: at least its Status.
 */
public interface Result {
    /**
     * Failures from createFailedResult carry codes such as API_NOT_CONNECTED or INTERNAL_ERROR.
     */
    Status getStatus();
}
