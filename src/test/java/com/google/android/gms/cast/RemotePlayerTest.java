/*
 * Drives RemotePlayer through the Cast API against CastReceiverStandIn. A local HTTP server
 * supplies the media the receiver fetches, and before each test the client connects, launches APP
 * and registers the player on its own namespace. The receiver's fetch log and media-status JSON
 * show what each request did, while the listener logs metadata, queue and status callbacks in
 * order. One test follows a load, seek, track and queue sequence; the other checks status codes
 * with no media, a failed fetch, an ended session and a stopped application.
 */
package com.google.android.gms.cast;

import static com.google.android.gms.cast.CastApiTest.APP;
import static com.google.android.gms.cast.CastApiTest.DEVICE;
import static com.google.android.gms.cast.CastApiTest.result;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import api.ApiClient;
import castimpl.CastStatusCodes;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CastReceiverStandIn;

@RunWith(RobolectricTestRunner.class)
public class RemotePlayerTest {
    static final byte[] MOVIE = "not really a movie, but bytes all the same".getBytes(StandardCharsets.UTF_8);

    final Application app = RuntimeEnvironment.getApplication();
    final CastReceiverStandIn receiver = new CastReceiverStandIn(APP);
    final RemotePlayer player = new RemotePlayer();
    /**
     * Event log in callback order; each status entry is the player state and stream position at
     * that moment, for example PLAYING 5000.
     */
    final List<String> heard = new ArrayList<>();
    HttpServer server;
    String base;
    ApiClient client;

    @Before
    public void connectAndLaunch() throws Exception {
        // Port 0 lets the system pick a free port, which base then reads back, so no fixed port
        // has to be free.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, MOVIE.length);
            exchange.getResponseBody().write(MOVIE);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Makes a bindService call for this component return receiver's binder, so the client's
        // connect reaches it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "CastService"), receiver);
        client = new ApiClient.Builder(app).addApi(Cast.API, new Cast.CastOptions(DEVICE, code -> { })).build();
        client.connect();
        CastApiTest.idle();
        result(Cast.CastApi.launchApplication(client, APP, null));
        // Routes the receiver's messages on the player's namespace to the player, which is how its
        // status, media info and listener calls get updated.
        Cast.CastApi.setMessageReceivedCallbacks(client, player.getNamespace(), player);
        player.setListener(new RemotePlayer.Listener() {
            @Override
            public void onMetadataUpdated() {
                heard.add("metadata " + player.getMediaInfo().getTitle());
            }

            @Override
            public void onQueueStatusUpdated() {
                heard.add("queue");
            }

            @Override
            public void onStatusUpdated() {
                heard.add(player.getPlayerState() + " " + player.getStreamPosition());
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loadsSeeksSetsTracksAndMovesThroughTheQueue() throws Exception {
        MediaInfo movie = new MediaInfo(base + "/movie.mp4", "video/mp4", "Movie");
        assertTrue(result(player.load(client, movie, true, 5000, new long[] {1}, new JSONObject().put("from", "test"))).isSuccess());
        CastReceiverStandIn.Fetch fetch = receiver.getFetched().get(0);
        assertEquals(200, fetch.code);
        assertEquals("video/mp4", fetch.contentType);
        assertArrayEquals(MOVIE, fetch.body);
        // status is read once and checked again after later requests, so the test relies on the
        // receiver updating this same object in place.
        JSONObject status = receiver.getMediaStatus();
        assertEquals("Movie", status.getJSONObject("media").getString("title"));
        assertEquals("test", status.getJSONObject("customData").getString("from"));
        assertEquals(base + "/movie.mp4", player.getMediaInfo().getContentId());

        assertTrue(result(player.seek(client, 30000, RemotePlayer.RESUME_STATE_PAUSE, null)).isSuccess());
        // The seek is given in milliseconds and the status carries seconds: 30000 ms becomes 30.0.
        assertEquals(30.0, status.getDouble("currentTime"), 0);
        assertTrue(result(player.setActiveMediaTracks(client, new long[] {2, 3})).isSuccess());
        assertEquals("[2,3]", status.getJSONArray("activeTrackIds").toString());
        assertTrue(result(player.queuePrev(client, null)).isSuccess());
        assertTrue(result(player.queueNext(client, null)).isSuccess());
        assertEquals("FINISHED", status.getString("idleReason"));
        // Positions come from the load's start of 5000 ms and the seek to 30000 ms; the last
        // entry, IDLE 0, follows the queueNext that left the status FINISHED.
        assertEquals("[metadata Movie, queue, PLAYING 5000, PAUSED 30000, PAUSED 30000, PAUSED 0, queue, IDLE 0]", heard.toString());
    }

    @Test
    public void mediaRequestsFailWithoutASessionOrMedia() {
        // Nothing loaded: the request is never sent.
        assertEquals(CastStatusCodes.INVALID_REQUEST, result(player.seek(client, 1000, RemotePlayer.RESUME_STATE_UNCHANGED, null)).getStatusCode());
        assertEquals(CastStatusCodes.INVALID_REQUEST, result(player.queueNext(client, null)).getStatusCode());
        // The receiver cannot fetch the media.
        assertEquals(CastStatusCodes.FAILED, result(player.load(client, new MediaInfo(base + "/missing.mp4", "video/mp4", "Gone"), true, 0, null, null)).getStatusCode());
        // No server context matches /missing.mp4, so the JDK server answers 404; it is this test's
        // first fetch because the two requests before it were never sent.
        assertEquals(404, receiver.getFetched().get(0).code);
        // The receiver refuses a request for a session that has ended.
        assertTrue(result(player.load(client, new MediaInfo(base + "/movie.mp4", "video/mp4", "Movie"), false, 0, null, null)).isSuccess());
        // This queueNext ends the session that the following seek then targets.
        assertTrue(result(player.queueNext(client, null)).isSuccess());
        assertEquals(CastStatusCodes.FAILED, result(player.seek(client, 1000, RemotePlayer.RESUME_STATE_PLAY, null)).getStatusCode());
        // Once the application stops, media requests have no one to go to.
        result(Cast.CastApi.stopApplication(client));
        assertEquals(CastStatusCodes.APPLICATION_NOT_RUNNING, result(player.setActiveMediaTracks(client, new long[] {1})).getStatusCode());
    }
}
