/*
 * Unlike a Cast media receiver, playback here is only a status record: currentTime moves only when
 * a request sets it, never while PLAYING, and nothing is decoded or shown from what a load
 * fetches.
 */
package standin;

import android.os.Binder;
import android.os.IBinder;

import castdata.ApplicationMetadata;
import castdata.JoinOptions;
import castdata.LaunchOptions;
import castimpl.CastService;
import castimpl.CastServiceListener;
import castimpl.CastStatusCodes;
import castimpl.MediaControlChannel;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.CommonStatusCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a device: the cast service of Play services (castimpl.CastService) together with the
 * cast receiver on the TV that it connects to. It keeps the receiver's state (the running
 * application and its session, volume, mute, the media status) and answers each request at once
 * through the listeners of the connected clients. The applications it is made with are media
 * receivers: a media load fetches the media URL it is given (audio and video as a byte range from
 * the first byte on), and getFetched() holds what came back.
 * Install it as the binder that bindService returns, before the client connects:
 * shadowOf(application).setComponentNameAndServiceForBindService(name, standIn).
 */
public class CastReceiverStandIn extends Binder implements CastService {
    /** A fetch of a media URL: the HTTP status (-1 if none came), content type and body. */
    public static final class Fetch {
        public final String url;
        public final int code;
        public final String contentType;
        public final byte[] body;

        Fetch(String url, int code, String contentType, byte[] body) {
            this.url = url;
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Set<String> applications;
    private final List<CastServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> namespaces = ConcurrentHashMap.newKeySet();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private final List<Fetch> fetched = new CopyOnWriteArrayList<>();
    private boolean connected;
    private String runningApplication;
    private String sessionId;
    private int sessions;
    private double volume = 0.5;
    private boolean mute;
    private long mediaSessionId;
    private JSONObject mediaStatus = MediaControlChannel.json("playerState", "IDLE");

    public CastReceiverStandIn(String... applicationIds) {
        this.applications = new HashSet<>(Arrays.asList(applicationIds));
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized String getRunningApplication() {
        return runningApplication;
    }

    public synchronized double getVolume() {
        return volume;
    }

    public synchronized boolean isMute() {
        return mute;
    }

    public List<Fetch> getFetched() {
        return fetched;
    }

    /** What the running application got on the namespace. */
    public List<String> getMessages(String namespace) {
        return received.getOrDefault(namespace, new ArrayList<>());
    }

    /** The media status: mediaSessionId, playerState, idleReason, currentTime (s), activeTrackIds, currentItemId, customData, media. */
    public synchronized JSONObject getMediaStatus() {
        return mediaStatus;
    }

    /** The running application sends a message; clients that registered the namespace get it. */
    public void sendToSenders(String namespace, String message) {
        if (namespaces.contains(namespace)) {
            for (CastServiceListener listener : listeners) {
                listener.onMessageReceived(namespace, message);
            }
        }
    }

    @Override
    public synchronized void connect(CastDevice device, CastServiceListener listener) {
        listeners.add(listener);
        connected = true;
        listener.onConnectionResult(CommonStatusCodes.SUCCESS);
        listener.onStatusChanged(applicationStatus(), volume, mute);
    }

    @Override
    public synchronized void registerCallback(CastServiceListener listener) {
        listeners.add(listener);
        listener.onConnectionResult(connected ? CommonStatusCodes.SUCCESS : CommonStatusCodes.NETWORK_ERROR);
    }

    @Override
    public void unregisterCallback(CastServiceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void disconnect() {
        connected = false;
        namespaces.clear();
    }

    @Override
    public synchronized void launchApplication(long requestId, String applicationId, LaunchOptions options) {
        if (!applications.contains(applicationId)) {
            answer(requestId, CastStatusCodes.APPLICATION_NOT_FOUND);
            return;
        }
        boolean launch = !applicationId.equals(runningApplication) || options != null && options.getRelaunchIfRunning();
        if (launch) {
            runningApplication = applicationId;
            sessionId = "session-" + ++sessions;
            mediaStatus = MediaControlChannel.json("playerState", "IDLE");
        }
        connectApplication(requestId, launch);
    }

    @Override
    public synchronized void joinApplication(long requestId, String applicationId, String sessionId, JoinOptions options) {
        if (runningApplication == null || applicationId != null && !applicationId.equals(runningApplication) || sessionId != null && !sessionId.equals(this.sessionId)) {
            answer(requestId, CastStatusCodes.APPLICATION_NOT_RUNNING);
            return;
        }
        connectApplication(requestId, false);
    }

    private void connectApplication(long requestId, boolean launched) {
        for (CastServiceListener listener : listeners) {
            listener.onApplicationConnected(new ApplicationMetadata(runningApplication, runningApplication), sessionId, applicationStatus(), launched);
        }
        broadcastStatus();
        answer(requestId, CommonStatusCodes.SUCCESS);
    }

    @Override
    public synchronized void leaveApplication(long requestId) {
        answer(requestId, runningApplication == null ? CastStatusCodes.APPLICATION_NOT_RUNNING : CommonStatusCodes.SUCCESS);
    }

    @Override
    public synchronized void stopApplication(long requestId, String sessionId) {
        if (runningApplication == null || sessionId != null && !sessionId.equals(this.sessionId)) {
            answer(requestId, CastStatusCodes.APPLICATION_NOT_RUNNING);
            return;
        }
        runningApplication = null;
        this.sessionId = null;
        mediaStatus = MediaControlChannel.json("playerState", "IDLE");
        for (CastServiceListener listener : listeners) {
            listener.onApplicationDisconnected(CommonStatusCodes.SUCCESS);
        }
        broadcastStatus();
        answer(requestId, CommonStatusCodes.SUCCESS);
    }

    @Override
    public synchronized void requestStatus() {
        broadcastStatus();
    }

    @Override
    public synchronized void setVolume(double volume) {
        this.volume = Math.max(0, Math.min(1, volume));
        broadcastStatus();
    }

    @Override
    public synchronized void setMute(boolean mute) {
        this.mute = mute;
        broadcastStatus();
    }

    @Override
    public void registerNamespace(String namespace) {
        namespaces.add(namespace);
    }

    @Override
    public void unregisterNamespace(String namespace) {
        namespaces.remove(namespace);
    }

    @Override
    public synchronized void sendMessage(long requestId, String namespace, String message) {
        if (runningApplication == null) {
            answer(requestId, CastStatusCodes.APPLICATION_NOT_RUNNING);
            return;
        }
        answer(requestId, CommonStatusCodes.SUCCESS);
        if (namespace.equals(MediaControlChannel.NAMESPACE)) {
            media(message);
        } else {
            received.computeIfAbsent(namespace, n -> new CopyOnWriteArrayList<>()).add(message);
        }
    }

    private String applicationStatus() {
        return runningApplication == null ? null : "Ready to cast";
    }

    private void answer(long requestId, int statusCode) {
        for (CastServiceListener listener : listeners) {
            listener.onRequestResult(requestId, statusCode);
        }
    }

    private void broadcastStatus() {
        for (CastServiceListener listener : listeners) {
            listener.onStatusChanged(applicationStatus(), volume, mute);
        }
    }

    /** The media receiver: answers each request with the media status or an error. */
    private void media(String message) {
        try {
            JSONObject request = new JSONObject(message);
            long requestId = request.optLong("requestId");
            String type = request.getString("type");
            JSONObject status = mediaStatus;
            if (type.equals("LOAD")) {
                JSONObject media = request.getJSONObject("media");
                Fetch fetch = fetch(media.optString("contentId"), media.optString("contentType"));
                fetched.add(fetch);
                if (fetch.code / 100 != 2) {
                    sendToSenders(MediaControlChannel.NAMESPACE, MediaControlChannel.json("type", "LOAD_FAILED", "requestId", requestId, "reason", "HTTP " + fetch.code).toString());
                    return;
                }
                mediaStatus = MediaControlChannel.json("mediaSessionId", ++mediaSessionId, "playerState", request.optBoolean("autoplay", true) ? "PLAYING" : "PAUSED",
                        "currentTime", request.optDouble("currentTime", 0), "activeTrackIds", request.opt("activeTrackIds"), "currentItemId", 1, "customData", request.opt("customData"), "media", media);
                sendToSenders(MediaControlChannel.NAMESPACE, MediaControlChannel.json("type", "MEDIA_STATUS", "requestId", requestId, "status", mediaStatus).toString());
                return;
            }
            // Unlike a Cast media receiver, which answers GET_STATUS without a mediaSessionId,
            // such a request fails here: its missing id reads as 0, which matches neither a loaded
            // session (1 or more) nor the -1 of an unloaded status.
            if (request.optLong("mediaSessionId") != status.optLong("mediaSessionId", -1) || status.getString("playerState").equals("IDLE")) {
                sendToSenders(MediaControlChannel.NAMESPACE, MediaControlChannel.json("type", "INVALID_REQUEST", "requestId", requestId, "reason", "INVALID_MEDIA_SESSION_ID").toString());
                return;
            }
            switch (type) {
                case "SEEK":
                    status.put("currentTime", request.getDouble("currentTime"));
                    String resume = request.optString("resumeState");
                    if (!resume.isEmpty()) {
                        status.put("playerState", resume.equals("PLAYBACK_PAUSE") ? "PAUSED" : "PLAYING");
                    }
                    break;
                case "EDIT_TRACKS_INFO":
                    status.put("activeTrackIds", request.opt("activeTrackIds"));
                    break;
                case "QUEUE_UPDATE":
                    // The queue holds the loaded item alone: back restarts it, forward ends it.
                    int jump = request.optInt("jump");
                    if (jump > 0) {
                        status.put("playerState", "IDLE").put("idleReason", "FINISHED").put("currentItemId", 0);
                    } else if (jump < 0) {
                        status.put("currentTime", 0);
                    }
                    break;
                // PLAY, PAUSE and STOP land here and leave playerState as it is, whereas a
                // receiver would switch to PLAYING, PAUSED or IDLE.
                default:
                    status.putOpt("customData", request.opt("customData"));
            }
            JSONObject answer = new JSONObject(status.toString());
            answer.remove("media");
            // The status goes out as one object, whereas a receiver's MEDIA_STATUS carries status
            // as an array of status objects.
            sendToSenders(MediaControlChannel.NAMESPACE, MediaControlChannel.json("type", "MEDIA_STATUS", "requestId", requestId, "status", answer).toString());
        } catch (JSONException e) {
            // Not a media request: a receiver ignores it.
        }
    }

    /**
     * Fetches the media as the receiver's player does: audio and video from their first byte on
     * (Range: bytes=0-), as a media element asks for what it may seek in; an image plainly.
     */
    private static Fetch fetch(String url, String contentType) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (contentType.startsWith("audio/") || contentType.startsWith("video/")) {
                connection.setRequestProperty("Range", "bytes=0-");
            }
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                // The whole body is read into memory before this returns, however long the media
                // is, unlike a player, which reads as it plays; the 10 s read timeout bounds each
                // wait, not the whole read.
                return new Fetch(url, code, connection.getContentType(), in == null ? new byte[0] : in.readAllBytes());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return new Fetch(url, -1, null, new byte[0]);
        }
    }
}
