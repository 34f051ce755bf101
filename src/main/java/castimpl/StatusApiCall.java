package castimpl;

import android.os.RemoteException;

/**
 * A call that an ApiClient runs against its cast client.
 */
public abstract class StatusApiCall<R extends api.Result> extends api.ApiCall<R> {
    /**
     * The call is keyed to CastKeys.CLIENT_KEY, the same key Cast.API is registered under.
     */
    protected StatusApiCall(final api.ApiClient client) {
        super(CastKeys.CLIENT_KEY, client);
    }

    /**
     * Sends the call's request; the cast client's answer sets the result.
     */
    public abstract void execute(CastClientBase clientBase) throws RemoteException;

    /**
     * The client handed in is expected to be the CastClientBase under CLIENT_KEY; any other type
     * throws ClassCastException.
     */
    @Override
    protected final void run(final api.Api.Client client) throws RemoteException {
        execute((CastClientBase) client);
    }
}
