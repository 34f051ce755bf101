/*
 * Runs ConnectionManager against an AdbStandIn on the loopback host under Robolectric. It checks
 * that shell commands reach the TV and that the package list comes back as an APPS_LIST broadcast.
 * It also checks that a second sign-in reuses the allowed key, and that a refused key leaves the
 * manager not ready and asks to reconnect.
 */
package app.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import control.Await;
import standin.AdbStandIn;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final String host = Await.loopbackHost();
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<>();

    /**
     * Registers one receiver per action before fetching the manager, so broadcasts sent by connect
     * are caught; every receiver adds to the one shared list, in order of arrival.
     */
    private ConnectionManager listening(String... actions) {
        for (String action : actions) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts.add(intent);
                }
            }, new IntentFilter(action));
        }
        return ConnectionManager.getInstance(context);
    }

    private void untilBroadcasts(int count) throws InterruptedException {
        Await.until(() -> {
            // Broadcasts reach receivers only when the main looper runs, so each poll idles it
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            return broadcasts.size() >= count;
        });
    }

    @Test
    public void shellCommandsRunAndThePackageListIsBroadcast() throws Exception {
        try (AdbStandIn tv = new AdbStandIn(host, "com.netflix.ninja", "com.hbo.hbonow")) {
            ConnectionManager adb = listening("APPS_LIST");
            adb.connect(host);
            // The TV records the command without its trailing newline, as the assertion on the
            // command list shows.
            adb.sendCommand("pm list packages -3\n");
            adb.sendCommand("input keyevent 3");

            untilBroadcasts(1);
            // The apps extra holds the raw output, one package: line per package.
            assertEquals("package:com.netflix.ninja\npackage:com.hbo.hbonow\n", broadcasts.get(0).getStringExtra("apps"));
            Await.until(() -> tv.getCommands().size() == 2);
            assertEquals(Arrays.asList("pm list packages -3", "input keyevent 3"), tv.getCommands());
            assertTrue(adb.isReady());

            // Connecting again signs in with the key the TV allowed the first time.
            adb.reconnect();
            adb.sendCommand("input keyevent 4");
            Await.until(() -> tv.getCommands().size() == 3);
            // Still 1: the reconnect signed in with the key already allowed, and sent no package
            // list, so no new broadcast came.
            assertEquals(1, tv.getAllowedKeyCount());
            assertEquals(1, broadcasts.size());
            adb.close();
        }
    }

    @Test
    public void refusedKeyOrUnreachableTvAsksToReconnect() throws Exception {
        try (AdbStandIn tv = new AdbStandIn(host)) {
            tv.refuseNewKeys();
            ConnectionManager adb = listening("ANDROID_RECONNECT", "APPS_LIST");
            adb.connect(host);
            adb.sendCommand("pm list packages -3\n");

            untilBroadcasts(1);
            assertFalse(adb.isReady());
            assertTrue(tv.getCommands().isEmpty());

            // Connecting again while the key is still refused brings a second broadcast, checked
            // to be ANDROID_RECONNECT, and still no command reaches the TV.
            adb.connect(Await.loopbackHost());
            untilBroadcasts(2);
            assertFalse(adb.isReady());
            assertEquals("ANDROID_RECONNECT", broadcasts.get(1).getAction());
            assertEquals(2, broadcasts.size());
        }
    }
}
