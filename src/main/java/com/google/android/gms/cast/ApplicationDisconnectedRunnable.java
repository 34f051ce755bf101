/*
 * Runnable that, when run, passes its stored status code to onApplicationDisconnected on the cast
 * listener fetched from the owner's CastClient.
 */
package com.google.android.gms.cast;

public final class ApplicationDisconnectedRunnable implements Runnable {
    public final CastClientCallbacks owner;
    public final int statusCode;

    public ApplicationDisconnectedRunnable(final CastClientCallbacks owner, final int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        CastClient.getCastListener(this.owner.castClient).onApplicationDisconnected(this.statusCode);
    }
}
