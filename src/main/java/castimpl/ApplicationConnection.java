/*
 * Holds what onApplicationConnected reported, unchangeably, and answers the
 * Cast.ApplicationConnectionResult getters from it. CastClientBase builds one for each connected
 * application and returns it from getApplicationConnection.
 */
package castimpl;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * A successful launch or join: the application, its session and whether it was launched.
 */
final class ApplicationConnection implements Cast.ApplicationConnectionResult {
    private final castdata.ApplicationMetadata metadata;
    private final String sessionId;
    private final String applicationStatus;
    private final boolean wasLaunched;

    ApplicationConnection(final castdata.ApplicationMetadata metadata, final String sessionId, final String applicationStatus, final boolean wasLaunched) {
        this.metadata = metadata;
        this.sessionId = sessionId;
        this.applicationStatus = applicationStatus;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public Status getStatus() {
        // Builds a new SUCCESS status on every call. An instance exists only for an application
        // that connected, so it has no failure state to report.
        return new Status(CommonStatusCodes.SUCCESS);
    }

    @Override
    public castdata.ApplicationMetadata getApplicationMetadata() {
        return this.metadata;
    }

    @Override
    public String getApplicationStatus() {
        return this.applicationStatus;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public boolean getWasLaunched() {
        return this.wasLaunched;
    }
}
