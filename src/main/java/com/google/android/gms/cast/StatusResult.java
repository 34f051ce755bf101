/*
 * Application connection result used for failures. It holds only a Status, and every other
 * accessor returns a fixed empty answer: false for getWasLaunched, and null for the session id,
 * the metadata and the application status.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class StatusResult implements Cast.ApplicationConnectionResult {
    final Status status;

    StatusResult(final ResultCallback callback, final Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final boolean getWasLaunched() {
        return false;
    }

    @Override
    public final String getSessionId() {
        return null;
    }

    @Override
    public final castdata.ApplicationMetadata getApplicationMetadata() {
        return null;
    }

    @Override
    public final String getApplicationStatus() {
        return null;
    }
}
