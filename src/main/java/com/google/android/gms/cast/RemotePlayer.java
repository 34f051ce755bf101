/*
 * Each command method wraps its arguments in an operation object, enqueues it on the given
 * ApiClient, and returns that PendingResult. Incoming media messages go to the MediaControlChannel
 * under lock, and the getters read the channel's last known state. The channel was built with a
 * CastSessionListener for this player; the static dispatch methods forward changes to whatever
 * listener is current. Operations reach the shared channel and lock through getControlChannel and
 * getLock.
 */
package com.google.android.gms.cast;

import castimpl.MediaControlChannel;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Plays media on the receiver's running application, through an ApiClient with Cast.API. The
 * receiver answers on the media namespace, so register the player for it first:
 * Cast.CastApi.setMessageReceivedCallbacks(client, player.getNamespace(), player).
 */
public class RemotePlayer implements Cast.MessageReceivedCallback {
    /**
     * SeekOptions sends PLAY as PLAYBACK_START and PAUSE as PLAYBACK_PAUSE; UNCHANGED, or any
     * other value, sends no resume state.
     */
    public static final int RESUME_STATE_UNCHANGED = 0;
    public static final int RESUME_STATE_PLAY = 1;
    public static final int RESUME_STATE_PAUSE = 2;

    /**
     * Told, on the ApiClient's looper, what the receiver's media status changed.
     */
    public interface Listener {
        default void onStatusUpdated() {
        }

        default void onMetadataUpdated() {
        }

        default void onQueueStatusUpdated() {
        }

        default void onPreloadStatusUpdated() {
        }
    }

    /**
     * Serializes incoming messages into the channel; getLock hands the same object to other
     * classes in this package.
     */
    private final Object lock = new Object();
    /**
     * The only channel this player has; MediaOperation points it at the cast client an operation
     * runs on before sending.
     */
    private final MediaControlChannel channel = new MediaControlChannel(new CastSessionListener(this));
    /**
     * Starts as a listener that does nothing and is volatile, so the dispatch methods never see
     * null and always read the latest listener set from any thread.
     */
    private volatile Listener listener = new Listener() {
    };

    public String getNamespace() {
        return MediaControlChannel.NAMESPACE;
    }

    public void setListener(final Listener listener) {
        // Null is rejected, which keeps the dispatch methods free of null checks.
        this.listener = com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, "listener");
    }

    public MediaInfo getMediaInfo() {
        return this.channel.getMediaInfo();
    }

    /**
     * IDLE, PLAYING, PAUSED or BUFFERING.
     */
    public String getPlayerState() {
        return this.channel.getPlayerState();
    }

    /**
     * The position the receiver last reported, in ms.
     */
    public long getStreamPosition() {
        return this.channel.getStreamPosition();
    }

    /**
     * Loads the media on the receiver, which fetches it from its URL; the position is in ms.
     */
    public api.PendingResult<Status> load(final api.ApiClient client, final MediaInfo mediaInfo, final boolean autoplay, final long playPosition, final long[] activeTrackIds, final JSONObject customData) {
        // Position in ms, sent in seconds by the request; the PendingResult completes with the
        // receiver's Status.
        return client.enqueue(new LoadRequestOperation(this, client, mediaInfo, autoplay, playPosition, activeTrackIds, customData));
    }

    /**
     * Seeks to the position in ms; the resume state is one of the RESUME_STATE_ values.
     */
    public api.PendingResult<Status> seek(final api.ApiClient client, final long position, final int resumeState, final JSONObject customData) {
        // The resume state should be one of the RESUME_STATE_ constants above; other values are
        // sent as no resume state.
        return client.enqueue(new SeekOperation(this, client, position, resumeState, customData));
    }

    public api.PendingResult<Status> setActiveMediaTracks(final api.ApiClient client, final long[] trackIds) {
        return client.enqueue(new SetActiveTracksOperation(this, client, trackIds));
    }

    public api.PendingResult<Status> queuePrev(final api.ApiClient client, final JSONObject customData) {
        return client.enqueue(new LoadOperation(this, client, customData));
    }

    public api.PendingResult<Status> queueNext(final api.ApiClient client, final JSONObject customData) {
        return client.enqueue(new LoadAutoplayOperation(this, client, customData));
    }

    public api.PendingResult<Status> setCustomData(final api.ApiClient client, final JSONObject customData) {
        return client.enqueue(new SetCustomDataOperation(this, client, customData));
    }

    public api.PendingResult<Status> setNamespaceData(final api.ApiClient client, final JSONObject customData) {
        return client.enqueue(new SetNamespaceDataOperation(this, client, customData));
    }

    public api.PendingResult<Status> setChannelData(final api.ApiClient client, final JSONObject customData) {
        return client.enqueue(new SetChannelDataOperation(this, client, customData));
    }

    @Override
    public void onMessageReceived(final CastDevice castDevice, final String namespace, final String message) {
        synchronized (this.lock) {
            // Only the message text reaches the channel, so the device and namespace are not
            // checked here and the player should be registered only for its own namespace.
            this.channel.onMessageReceived(message);
        }
    }

    /**
     * Static accessors give other classes in this package access to the private channel, lock and
     * listener.
     */
    static MediaControlChannel getControlChannel(final RemotePlayer player) {
        return player.channel;
    }

    static Object getLock(final RemotePlayer player) {
        return player.lock;
    }

    /**
     * Reads the volatile listener once per call, so a listener replaced meanwhile gets the next
     * update.
     */
    static void dispatchStatusUpdated(final RemotePlayer player) {
        player.listener.onStatusUpdated();
    }

    static void dispatchMetadataUpdated(final RemotePlayer player) {
        player.listener.onMetadataUpdated();
    }

    static void dispatchQueueStatusUpdated(final RemotePlayer player) {
        player.listener.onQueueStatusUpdated();
    }

    static void dispatchPreloadStatusUpdated(final RemotePlayer player) {
        player.listener.onPreloadStatusUpdated();
    }
}
