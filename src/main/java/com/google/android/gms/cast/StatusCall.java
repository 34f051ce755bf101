package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * A call whose result is the Status the request was answered with.
 */
abstract class StatusCall extends castimpl.StatusApiCall<Status> {
    /**
     * Whatever status code the request is answered with becomes the call's result, success or not.
     */
    final castimpl.RequestHandle statusHandle = statusCode -> setResult(new Status(statusCode));

    StatusCall(final api.ApiClient client) {
        super(client);
    }

    /**
     * A failed call's result is the failure status itself.
     */
    @Override
    public final Status createFailedResult(final Status status) {
        return status;
    }
}
