/*
 * Tests the cast API and CastClient against CastReceiverStandIn, which Robolectric hands out when
 * the cast service component is bound. connected builds an ApiClient for a fixed device whose
 * callbacks append "connected", "failed <code>" and "disconnected <code>" to heard, so a test
 * checks the order of events as one string. result idles the main looper before await so work
 * posted there has run. Binding null as the service makes later connections fail with
 * SERVICE_MISSING.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import api.ApiClient;
import api.PendingResult;
import castdata.LaunchOptions;
import castdata.StatusListener;
import castimpl.CastStatusCodes;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CastReceiverStandIn;

@RunWith(RobolectricTestRunner.class)
public class CastApiTest {
    static final String APP = "APP1";
    static final String NS = "urn:x-cast:com.example.chat";
    /**
     * A device on loopback port 8009; its other fields are left null, zero or false.
     */
    static final CastDevice DEVICE = new CastDevice("tv-1", "127.0.0.1", "Living room TV", "Model", "1.0", 8009, null, 0, 0, null, null, 0, null, null, null, false);

    final Application app = RuntimeEnvironment.getApplication();
    final CastReceiverStandIn receiver = new CastReceiverStandIn(APP);
    /**
     * Events from listeners and message callbacks in arrival order; JUnit makes a new instance for
     * each test, so it starts empty.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void installReceiver() {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "CastService"), receiver);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <R extends api.Result> R result(PendingResult<R> pending) {
        idle();
        return pending.await();
    }

    ApiClient connected() {
        ApiClient client = new ApiClient.Builder(app)
                .addApi(Cast.API, new Cast.CastOptions(DEVICE, code -> heard.add("disconnected " + code)))
                .addConnectionCallbacks(() -> heard.add("connected"))
                .addOnConnectionFailedListener(code -> heard.add("failed " + code))
                .build();
        client.connect();
        idle();
        return client;
    }

    @Test
    public void launchesLeavesJoinsAndStopsAnApplication() {
        ApiClient client = connected();
        assertTrue(client.isConnected());
        // A first launch reports wasLaunched and gives the session id used by the joins below.
        Cast.ApplicationConnectionResult launched = result(Cast.CastApi.launchApplication(client, APP, new LaunchOptions(false)));
        assertTrue(launched.getStatus().isSuccess());
        assertTrue(launched.getWasLaunched());
        assertEquals(APP, Cast.CastApi.getApplicationMetadata(client).getApplicationId());
        assertEquals("Ready to cast", Cast.CastApi.getApplicationStatus(client));

        // Leaving only drops the sender's metadata; the application keeps running on the receiver.
        assertTrue(result(Cast.CastApi.leaveApplication(client)).isSuccess());
        assertNull(Cast.CastApi.getApplicationMetadata(client));
        assertEquals(APP, receiver.getRunningApplication());

        // Joining by session id, or with joinApplication, reaches the same session and reports it
        // was not launched anew.
        Cast.ApplicationConnectionResult joined = result(Cast.CastApi.joinSession(client, launched.getSessionId()));
        assertTrue(joined.getStatus().isSuccess());
        assertFalse(joined.getWasLaunched());
        assertEquals(launched.getSessionId(), joined.getSessionId());
        assertEquals(launched.getSessionId(), result(Cast.CastApi.joinApplication(client)).getSessionId());

        // A stop with a session id other than the running one fails with APPLICATION_NOT_RUNNING
        // and leaves the application running.
        assertEquals(CastStatusCodes.APPLICATION_NOT_RUNNING, result(Cast.CastApi.stopSession(client, "other")).getStatusCode());
        assertTrue(result(Cast.CastApi.stopSession(client, launched.getSessionId())).isSuccess());
        assertNull(receiver.getRunningApplication());
        assertNull(Cast.CastApi.getApplicationMetadata(client));
        // Stopping the session told the disconnect listener with code 0.
        assertEquals("[connected, disconnected 0]", heard.toString());
        // With nothing running, stopApplication fails the same way.
        assertEquals(CastStatusCodes.APPLICATION_NOT_RUNNING, result(Cast.CastApi.stopApplication(client)).getStatusCode());
    }

    @Test
    public void setsVolumeAndMute() throws Exception {
        ApiClient client = connected();
        assertEquals(0.5, Cast.CastApi.getVolume(client), 0);
        Cast.CastApi.setVolume(client, 0.8);
        assertEquals(0.8, receiver.getVolume(), 0);
        assertEquals(0.8, Cast.CastApi.getVolume(client), 0);
        Cast.CastApi.setMute(client, true);
        Cast.CastApi.requestStatus(client);
        assertTrue(receiver.isMute());
        assertTrue(Cast.CastApi.isMute(client));
    }

    @Test
    public void sendsAndReceivesMessagesOnARegisteredNamespace() throws Exception {
        ApiClient client = connected();
        result(Cast.CastApi.launchApplication(client, APP, null));
        // The callback is tied to one namespace and is given the device, whose friendly name it
        // records.
        Cast.CastApi.setMessageReceivedCallbacks(client, NS, (device, namespace, message) -> heard.add(device.getFriendlyName() + " " + namespace + " " + message));
        assertTrue(result(Cast.CastApi.sendMessage(client, NS, "hello")).isSuccess());
        assertEquals("[hello]", receiver.getMessages(NS).toString());
        receiver.sendToSenders(NS, "hi back");
        receiver.sendToSenders("urn:x-cast:com.example.other", "unheard");
        idle();
        Cast.CastApi.removeMessageReceivedCallbacks(client, NS);
        receiver.sendToSenders(NS, "after removal");
        idle();
        // Only the message on the registered namespace sent before removal is heard.
        assertEquals("[connected, Living room TV " + NS + " hi back]", heard.toString());
    }

    @Test
    public void callsFailWhenNotConnectedOrRefused() throws Exception {
        ApiClient client = connected();
        Cast.ApplicationConnectionResult failed = result(Cast.CastApi.launchApplication(client, "UNKNOWN", null));
        // A failed launch is a StatusResult with no session id and wasLaunched false.
        assertTrue(failed instanceof StatusResult);
        assertEquals(CastStatusCodes.APPLICATION_NOT_FOUND, failed.getStatus().getStatusCode());
        assertFalse(failed.getWasLaunched());
        assertNull(failed.getSessionId());
        // With no application running, join and send fail with APPLICATION_NOT_RUNNING.
        assertEquals(CastStatusCodes.APPLICATION_NOT_RUNNING, result(Cast.CastApi.joinApplication(client)).getStatus().getStatusCode());
        assertEquals(CastStatusCodes.APPLICATION_NOT_RUNNING, result(Cast.CastApi.sendMessage(client, NS, "nobody")).getStatusCode());

        client.disconnect();
        assertFalse(receiver.isConnected());
        // After disconnect, calls that return a pending result fail with API_NOT_CONNECTED, while
        // the direct getter and setter below throw IllegalStateException.
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, result(Cast.CastApi.launchApplication(client, APP, null)).getStatus().getStatusCode());
        Status leave = result(Cast.CastApi.leaveApplication(client));
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, leave.getStatusCode());
        try {
            Cast.CastApi.isMute(client);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            Cast.CastApi.setVolume(client, 0.1);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Without a cast service to bind, the connection fails.
        shadowOf(app).setComponentNameAndServiceForBindService(null, null);
        // heard is cleared so the failed connection is the only entry; no connected event comes
        // with it.
        heard.clear();
        assertFalse(connected().isConnected());
        assertEquals("[failed " + CommonStatusCodes.SERVICE_MISSING + "]", heard.toString());
    }

    @Test
    public void castClientRunsTheChannelCallsAsTasks() {
        ApiClient launcher = connected();
        // The application is launched through a separate ApiClient before CastClient connects.
        result(Cast.CastApi.launchApplication(launcher, APP, null));
        CastClient castClient = new CastClient(app, new Cast.CastOptions(DEVICE, code -> heard.add("client told " + code)));
        StatusListener status = new StatusListener() {
            @Override
            public void onConnected() {
                heard.add("client connected");
            }

            @Override
            public void onConnectionFailed(int statusCode) {
                heard.add("client failed " + statusCode);
            }
        };
        castClient.addStatusListener(status);
        // Before connect the task fails at once with IllegalStateException instead of the call
        // throwing.
        assertTrue(castClient.sendMessage(NS, "too early").getException() instanceof IllegalStateException);
        castClient.connect();
        idle();
        assertTrue(castClient.isConnected());
        Task<Void> registered = castClient.setMessageReceivedCallbacks(NS, (device, namespace, message) -> heard.add("client got " + message));
        Task<Void> sent = castClient.sendMessage(NS, "from client");
        receiver.sendToSenders(NS, "to client");
        // Registering, sending and the receiver's reply all settle once the looper runs.
        idle();
        assertTrue(registered.isSuccessful());
        assertTrue(sent.isSuccessful());
        assertEquals("[from client]", receiver.getMessages(NS).toString());
        assertTrue(castClient.removeMessageReceivedCallbacks(NS).isSuccessful());
        assertTrue(castClient.leaveSession().isSuccessful());
        Task<Void> stopped = castClient.stopApplication();
        idle();
        assertTrue(stopped.isSuccessful());
        // A second stop finds nothing running, so its task fails.
        assertTrue(castClient.stopApplication().getException() != null);
        assertTrue(castClient.disconnect().isSuccessful());
        assertFalse(castClient.isConnected());
        assertFalse(receiver.isConnected());
        // Both disconnect listeners report code 0, the launcher's before the client's; the first
        // "connected" came from connected().
        assertEquals("[connected, client connected, client got to client, disconnected 0, client told 0]", heard.toString());

        // A client that cannot reach the service tells its status listeners so.
        shadowOf(app).setComponentNameAndServiceForBindService(null, null);
        CastClient unreachable = new CastClient(app, new Cast.CastOptions(DEVICE, code -> { }));
        unreachable.addStatusListener(status);
        unreachable.connect();
        idle();
        // The failure reaches the status listener as SERVICE_MISSING once the looper runs.
        assertEquals("client failed " + CommonStatusCodes.SERVICE_MISSING, heard.get(heard.size() - 1));
        assertFalse(unreachable.isConnected());
    }
}
