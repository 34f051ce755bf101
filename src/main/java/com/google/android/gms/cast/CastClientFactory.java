/*
 * Builder that turns Cast.CastOptions into a CastClientImpl, copying the device, extras, listener
 * and flags from the options.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

final class CastClientFactory extends api.Api.ClientBuilder {
    @Override
    public final api.Api.Client buildClient(final Context context, final Looper looper, final settings.ClientSettings clientSettings, final Object options, final api.ApiClient.ConnectionCallbacks connectionCallbacks, final api.ApiClient.ConnectionFailedListener failedListener) {
        // The cast runs before the null check, so a null reaches checkNotNull and is rejected with
        // this message, while any other type throws ClassCastException.
        final Cast.CastOptions castOptions = (Cast.CastOptions) options;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new castimpl.CastClientImpl(context, looper, clientSettings, castOptions.castDevice, castOptions.extras, castOptions.listener, castOptions.flags, connectionCallbacks, failedListener);
    }
}
