/*
 * Checks two TV remotes on the loopback host. SamsungRemoteConnection signs in over a websocket
 * and keeps the token the TV grants in PrefsHelper, under the device name plus _token.
 * RemoteSocketClient announces itself on a plain socket and opens a new one when a key is sent
 * after the old one closed.
 */
package app.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import control.Await;
import standin.SamsungLegacyStandIn;
import standin.SamsungWsStandIn;

@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final String host = Await.loopbackHost();

    @Test
    public void keyGoesOverWssAndTheStoredTokenIsReused() throws Exception {
        try (SamsungWsStandIn tv = new SamsungWsStandIn(host)) {
            SamsungRemoteConnection remote = SamsungRemoteConnection.getInstance();
            remote.connect(context, "Living room", host);
            // The token is stored only once the TV accepts, so this wait puts the key press after
            // the sign-in.
            Await.until(() -> PrefsHelper.getInstance(context).getString("Living room_token").length() > 0);

            remote.sendKey("KEY_VOLUP");
            Await.until(() -> tv.getKeys().size() == 1);
            assertEquals("KEY_VOLUP", tv.getKeys().get(0));

            remote.connect(context, "Living room", host);
            Await.until(() -> tv.getPresentedTokens().size() == 2);
            String token = PrefsHelper.getInstance(context).getString("Living room_token");
            // The first sign-in presented an empty token and the second the stored one.
            assertEquals(Arrays.asList("", token), tv.getPresentedTokens());
        }
    }

    @Test
    public void refusedRemoteStoresNoTokenAndSendsNoKey() throws Exception {
        try (SamsungWsStandIn tv = new SamsungWsStandIn(host)) {
            tv.refuseNewRemotes();
            SamsungRemoteConnection remote = SamsungRemoteConnection.getInstance();
            remote.connect(context, "Bedroom", host);

            // Once the TV has closed the refused connection, a key press only tries to connect again.
            Await.until(() -> {
                // Sent on every poll: each press while disconnected is expected only to start a
                // new connection, and the loop ends once the TV has seen a second attempt.
                remote.sendKey("KEY_POWER");
                return tv.getPresentedTokens().size() >= 2;
            });
            assertTrue(tv.getKeys().isEmpty());
            // A refused remote leaves the preference empty.
            assertEquals("", PrefsHelper.getInstance(context).getString("Bedroom_token"));
        }
    }

    @Test
    public void keyGoesOverTheLegacySocket() throws Exception {
        try (SamsungLegacyStandIn tv = new SamsungLegacyStandIn(host)) {
            RemoteSocketClient remote = RemoteSocketClient.getInstance();
            remote.connect(host);
            Await.until(() -> tv.getRemotes().size() == 1);
            // The remote names itself by the device id and the device name, joined by one space.
            assertEquals(DeviceInfo.getDeviceId(true) + " " + DeviceInfo.getDeviceName(), tv.getRemotes().get(0));

            remote.sendCommand("KEY_VOLUP");
            Await.until(() -> tv.getKeys().size() == 1);
            assertEquals("KEY_VOLUP", tv.getKeys().get(0));
            remote.disconnect();

            // A key sent once the socket has closed goes over a new one.
            remote.sendCommand("KEY_MUTE");
            Await.until(() -> tv.getKeys().size() == 2);
            assertEquals(Arrays.asList("KEY_VOLUP", "KEY_MUTE"), tv.getKeys());
            // Two remotes announced: the one opened by connect and the one the second key opened.
            assertEquals(2, tv.getRemotes().size());
            remote.disconnect();
        }
    }
}
