/*
 * Contract for a cast channel in which messaging callbacks, sending, leaving the session and
 * stopping the application return Tasks, while removeStatusListener returns nothing.
 */
package com.google.android.gms.cast;

import com.google.android.gms.tasks.Task;

public interface CastChannel {
    Task<Void> removeMessageReceivedCallbacks(final String namespace);

    Task<Void> sendMessage(final String namespace, final String message);

    void removeStatusListener(final castdata.StatusListener listener);

    Task<Void> setMessageReceivedCallbacks(final String namespace, final Cast.MessageReceivedCallback callback);

    Task<Void> leaveSession();

    Task<Void> stopApplication();
}
