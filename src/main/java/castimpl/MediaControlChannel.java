/*
 * Builds media requests as JSON and tags each with a type and a process-wide request id. Each is
 * sent on the media namespace through the client given to setClient, while its handle waits in
 * pending. A send that throws, or a non-SUCCESS answer from sendMessage, finishes the request
 * early with that code. Otherwise the receiver's reply in onMessageReceived finishes it. Replies
 * update the session id, player state, position, media info and current item. Every request but
 * LOAD needs a session id from an earlier MEDIA_STATUS.
 */
package castimpl;

import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequest;
import com.google.android.gms.cast.QueueItem;
import com.google.android.gms.cast.SeekOptions;
import com.google.android.gms.common.api.CommonStatusCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The media namespace of the cast client: it sends the media requests to the receiver as JSON
 * messages through the cast client last set, and reads the receiver's answers. A MEDIA_STATUS
 * answer updates the media status, tells the listener what changed and completes the request of
 * its requestId; any other answer is an error that fails it. Times are in ms here and in seconds
 * on the wire.
 */
public final class MediaControlChannel {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    private static final AtomicLong lastRequestId = new AtomicLong();
    private final MediaStatusListener listener;
    private final Map<Long, RequestHandle> pending = new ConcurrentHashMap<>();
    private volatile CastClientBase client;
    /**
     * 0 means no session. It starts at 0 and is overwritten by every MEDIA_STATUS, where a status
     * without an id reads as 0 again.
     */
    private long mediaSessionId;
    private MediaInfo mediaInfo;
    private String playerState = "IDLE";
    private long streamPosition;
    /**
     * Compared with each status's currentItemId, so onQueueStatusUpdated fires only when the item
     * changes.
     */
    private int currentItemId;

    public MediaControlChannel(final MediaStatusListener listener) {
        this.listener = listener;
    }

    /**
     * A JSON object of the given names and values; null values are left out.
     */
    public static JSONObject json(final Object... namesAndValues) {
        final JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // Reads the arguments two at a time, so they must alternate name and value in an
                // even count. For example, json("a", 1, "b", null) gives {"a":1}.
                json.putOpt((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // putOpt throws JSONException for a non-finite number. It is rethrown unchecked so
            // that callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public static JSONArray toArray(final long[] values) {
        // Null in gives null out, so json() then leaves the field out.
        if (values == null) {
            return null;
        }
        final JSONArray array = new JSONArray();
        for (long value : values) {
            array.put(value);
        }
        return array;
    }

    public void setClient(final CastClientBase client) {
        this.client = client;
    }

    public MediaInfo getMediaInfo() {
        return this.mediaInfo;
    }

    public String getPlayerState() {
        return this.playerState;
    }

    public long getStreamPosition() {
        return this.streamPosition;
    }

    public void load(final RequestHandle handle, final MediaLoadRequest request) {
        // LOAD is the only request here that does not go through session, so it can be sent before
        // any media session exists.
        send(handle, "LOAD", request.toJson());
    }

    public void seek(final RequestHandle handle, final SeekOptions options) throws MediaException {
        send(handle, "SEEK", session(options.toJson()));
    }

    public void setActiveTracks(final RequestHandle handle, final long[] trackIds) throws MediaException {
        send(handle, "EDIT_TRACKS_INFO", session(json("activeTrackIds", toArray(trackIds))));
    }

    /**
     * Changes the queue: an item id of 0, a time below 0, null items, a jump of 0, no shuffle and a
     * null repeat mode each leave their part as it is.
     */
    public void updateQueue(final RequestHandle handle, final int currentItemId, final long currentTime, final QueueItem[] items, final int jump, final boolean shuffle, final Integer repeatMode, final JSONObject customData) throws MediaException {
        JSONArray itemsJson = null;
        if (items != null) {
            itemsJson = new JSONArray();
            for (QueueItem item : items) {
                itemsJson.put(item.toJson());
            }
        }
        // Example: currentItemId 0, currentTime 2500, items null, jump 1, shuffle false and
        // repeatMode null give {"currentTime":2.5,"jump":1}. session then adds mediaSessionId, and
        // send adds type and requestId.
        send(handle, "QUEUE_UPDATE", session(json("currentItemId", currentItemId == 0 ? null : currentItemId, "currentTime", currentTime < 0 ? null : currentTime / 1000.0, "items", itemsJson, "jump", jump == 0 ? null : jump, "shuffle", shuffle ? true : null, "repeatMode", repeatMode, "customData", customData)));
    }

    public void setCustomData(final RequestHandle handle, final JSONObject customData) throws MediaException {
        send(handle, "SET_CUSTOM_DATA", session(json("customData", customData)));
    }

    public void setNamespaceData(final RequestHandle handle, final JSONObject customData) throws MediaException {
        send(handle, "SET_NAMESPACE_DATA", session(json("customData", customData)));
    }

    public void setChannelData(final RequestHandle handle, final JSONObject customData) throws MediaException {
        send(handle, "SET_CHANNEL_DATA", session(json("customData", customData)));
    }

    private JSONObject session(final JSONObject message) throws MediaException {
        // Thrown before send, so no request id is used and the handle is never called; the caller
        // learns of the failure only from the exception.
        if (this.mediaSessionId == 0) {
            throw new MediaException("No current media session");
        }
        try {
            // put returns the same object, so the message passed in is itself changed and
            // returned.
            return message.put("mediaSessionId", this.mediaSessionId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void send(final RequestHandle handle, final String type, final JSONObject message) {
        final long requestId = lastRequestId.incrementAndGet();
        // Stored before sending, so a failure during the send can still find the handle and finish
        // it.
        this.pending.put(requestId, handle);
        try {
            message.put("type", type).put("requestId", requestId);
            // A SUCCESS here only means the message went out. The request stays pending until a
            // reply carrying its requestId arrives.
            this.client.sendMessage(NAMESPACE, message.toString(), statusCode -> {
                if (statusCode != CommonStatusCodes.SUCCESS) {
                    finish(requestId, statusCode);
                }
            });
            this.listener.onRequestSent();
        } catch (JSONException | RemoteException | IllegalStateException e) {
            // Each of these failures finishes the request at once with INTERNAL_ERROR, and
            // onRequestSent is not called.
            finish(requestId, CommonStatusCodes.INTERNAL_ERROR);
        }
    }

    private void finish(final long requestId, final int statusCode) {
        // remove makes finishing happen only once: a late reply for a request that already failed
        // finds no handle and is ignored.
        final RequestHandle handle = this.pending.remove(requestId);
        if (handle != null) {
            handle.onResult(statusCode);
        }
    }

    public void onMessageReceived(final String message) {
        try {
            final JSONObject json = new JSONObject(message);
            // optLong gives 0 when the reply has no requestId. Ids start at 1, so a status the
            // receiver sends unprompted updates the state but finishes no request.
            final long requestId = json.optLong("requestId");
            final String type = json.getString("type");
            if (!type.equals("MEDIA_STATUS")) {
                // Any other type counts as an error reply: the listener gets a MediaError built
                // from the type and the optional reason, and the request fails with FAILED.
                this.listener.onMediaError(new MediaError(type, json.optString("reason", null)));
                finish(requestId, CastStatusCodes.FAILED);
                return;
            }
            final JSONObject status = json.getJSONObject("status");
            this.mediaSessionId = status.optLong("mediaSessionId");
            // getString throws when playerState is absent. The catch then ends handling, with the
            // session id already stored and the request still pending.
            this.playerState = status.getString("playerState");
            // Converts seconds to ms, truncating: a currentTime of 12.3456 gives 12345, and a
            // missing one gives 0.
            this.streamPosition = (long) (status.optDouble("currentTime", 0) * 1000);
            final JSONObject media = status.optJSONObject("media");
            // Media info is replaced only when the status carries media. Otherwise the previous
            // info stays and onMetadataUpdated is not called.
            if (media != null) {
                this.mediaInfo = MediaInfo.fromJson(media);
                this.listener.onMetadataUpdated();
            }
            final int itemId = status.optInt("currentItemId");
            if (itemId != this.currentItemId) {
                this.currentItemId = itemId;
                this.listener.onQueueStatusUpdated();
            }
            // Fires for every MEDIA_STATUS, after the more specific callbacks above.
            this.listener.onStatusUpdated();
            finish(requestId, CommonStatusCodes.SUCCESS);
        } catch (JSONException e) {
            // Not a media message: nothing to read from it.
        }
    }
}
