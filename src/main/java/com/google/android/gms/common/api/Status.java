package com.google.android.gms.common.api;

/**
 * The status of a call: its status code, CommonStatusCodes.SUCCESS when it succeeded.
 */
public final class Status implements api.Result {
    private final int statusCode;

    public Status(final int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Only SUCCESS counts; every other code, known or not, is a failure.
     */
    public boolean isSuccess() {
        return this.statusCode == CommonStatusCodes.SUCCESS;
    }

    /**
     * A Status is its own result.
     */
    @Override
    public Status getStatus() {
        return this;
    }
}
