package com.google.android.gms.common.api;

/**
 * The status codes any call may end with.
 */
public final class CommonStatusCodes {
    /**
     * Codes are compared by value and leave gaps, so keep each number as it is. Status.isSuccess
     * tests for SUCCESS.
     */
    public static final int SUCCESS = 0;
    /** No service answers the client's binding. */
    public static final int SERVICE_MISSING = 1;
    /** The device cannot be reached. */
    public static final int NETWORK_ERROR = 7;
    /**
     * BaseServiceClient reports this when asking a bound service to connect throws.
     */
    public static final int INTERNAL_ERROR = 8;
    public static final int INTERRUPTED = 14;
    public static final int API_NOT_CONNECTED = 17;

    private CommonStatusCodes() {
    }
}
