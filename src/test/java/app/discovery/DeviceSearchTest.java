/*
 * Runs the device search and the remote under Robolectric against a TvStandIn on the loopback
 * address, one test per kind. Each test makes the TV with standIn, which also points the SSDP
 * explorer at it. searchRow waits for its single row, and pick taps it and builds the remote from
 * the intent the search starts. press, apps and shows then drive the remote's keys and apps grid.
 * Manager state is reset before each test, and premium, the connection manager, the runtime and
 * the TV are stopped after.
 */
package app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.insigniatvremote.MainActivity;
import com.quasanor.insigniatvremote.R;
import com.quasanor.insigniatvremote.activities.FireTVTutorialActivity;
import com.quasanor.insigniatvremote.activities.PremiumActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.control.AdManager;
import app.control.ConnectionManager;
import app.control.PrefsHelper;
import app.control.TvDeviceManager;
import app.registrar.SsdpExplorer;
import control.Await;
import runtime.AppRuntime;
import standin.AdbStandIn;
import standin.BillingStandIn;
import standin.RokuStandIn;
import standin.SamsungWsStandIn;
import standin.TvStandIn;

/**
 * The search finds the TV stand-in on 127.0.0.1; picking it opens the remote, whose keys and apps
 * tab reach the stand-in by its kind's protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TvDeviceManager manager = TvDeviceManager.getInstance(context);
    /**
     * Class names of every activity the search started on a pick, in start order.
     */
    private final List<String> opened = new ArrayList<>();
    private TvStandIn tv;
    private MainActivity search;

    @Before
    public void noDevice() {
        // Clears the picked device and the paired and pending-launch flags a previous test may
        // have left on the manager.
        manager.setDevice(null);
        manager.paired = false;
        manager.launchPending = false;
    }

    @After
    public void stop() {
        // Only one test turns premium on; turning it off here keeps it from reaching the others.
        BillingStandIn.setPaid(AdManager.PREMIUM, false);
        ConnectionManager.getInstance(context).close();
        AppRuntime.stop();
        if (tv != null)
            tv.close();
    }

    private TvStandIn standIn(String kind) throws Exception {
        tv = new TvStandIn(kind);
        // commit writes the host and the TV's SSDP port at once, before any search activity is
        // built to read them.
        context.getSharedPreferences(SsdpExplorer.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(SsdpExplorer.HOST, InetAddress.getLoopbackAddress().getHostAddress())
                .putInt(SsdpExplorer.PORT, tv.getSsdpPort()).commit();
        return tv;
    }

    /** Searches until the stand-in is listed; gives its row. */
    private RecyclerView.ViewHolder searchRow() throws InterruptedException {
        // setup takes the activity through create, start and resume, which begins the search.
        search = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.device_list);
        shows(list, 1);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** Picks the stand-in in the search; gives the remote it opens. */
    private com.quasanor.insigniatvremote.activities.MainActivity pick() throws InterruptedException {
        searchRow().itemView.performClick();
        // Picking the row must close the search.
        assertTrue(search.isFinishing());
        Intent remote = null;
        // Drains every intent the search started; the remote is the one whose class ends in
        // .activities.MainActivity, the other MainActivity being the search itself.
        for (Intent intent; (intent = shadowOf(search).getNextStartedActivity()) != null; ) {
            opened.add(intent.getComponent().getClassName());
            if (opened.get(opened.size() - 1).endsWith(".activities.MainActivity"))
                remote = intent;
        }
        // Fully qualified since two classes named MainActivity are in use.
        com.quasanor.insigniatvremote.activities.MainActivity activity =
                Robolectric.buildActivity(com.quasanor.insigniatvremote.activities.MainActivity.class, remote).setup().get();
        // Runs work the remote posted to the main looper while starting, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void press(com.quasanor.insigniatvremote.activities.MainActivity remote, String key) {
        // Keys are found by their view tag inside the host fragment.
        remote.findViewById(R.id.host_fragment).findViewWithTag(key).performClick();
    }

    /** Opens the apps tab; gives its grid. */
    private static RecyclerView apps(com.quasanor.insigniatvremote.activities.MainActivity remote, int grid) {
        ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.apps);
        // The tab change is applied on the main looper, so it is idled before the grid is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return remote.findViewById(grid);
    }

    /** Waits until the list shows this many items, and lays them out. */
    private static void shows(RecyclerView list, int count) throws InterruptedException {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // Runs the looper for a further second of clock time so rows are laid out and
        // findViewHolderForAdapterPosition finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void searchListsTheStandInAndATapLandsOnTheRemoteWithItsMenu() throws Exception {
        standIn("roku");
        RecyclerView.ViewHolder row = searchRow();
        assertEquals("Stand-in roku", ((TextView) row.itemView.findViewById(R.id.device_name)).getText().toString());
        assertEquals("roku", ((TextView) row.itemView.findViewById(R.id.device_kind)).getText().toString());

        com.quasanor.insigniatvremote.activities.MainActivity remote = pick();
        assertTrue(manager.isRoku());
        assertTrue(manager.getDevice().isConnected());
        assertTrue(PrefsHelper.getInstance(context).getBoolean("connectedToDevice", false));
        Menu menu = ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).getMenu();
        // The apps tab is the third menu item.
        assertEquals(R.id.apps, menu.getItem(2).getItemId());
        // The remote does not send the user back to the search.
        assertNull(shadowOf(remote).getNextStartedActivity());
        assertFalse(remote.isFinishing());
    }

    @Test
    public void samsungKeyGoesOverItsWebsocket() throws Exception {
        SamsungWsStandIn samsung = standIn("samsungtv").samsungWs();
        com.quasanor.insigniatvremote.activities.MainActivity remote = pick();
        // Waits for the token saved under the device's name plus _token, so the power key is
        // pressed after the TV accepted the remote.
        Await.until(() -> PrefsHelper.getInstance(context).getString("Stand-in samsungtv_token").length() > 0);
        press(remote, "power");
        Await.until(() -> samsung.getKeys().contains("KEY_POWER"));
    }

    @Test
    public void rokuKeyGoesToItsControlPort() throws Exception {
        RokuStandIn roku = standIn("roku").roku();
        press(pick(), "home");
        // The home key arrives as an HTTP POST to /keypress/Home.
        Await.until(() -> roku.getReceived().contains("POST /keypress/Home"));
    }

    @Test
    public void fireTvKeyIsAShellKeyEventAfterTheTutorial() throws Exception {
        AdbStandIn adb = standIn("firetv").adb();
        com.quasanor.insigniatvremote.activities.MainActivity remote = pick();
        // The pick opened the tutorial as well as the remote; pressing btn_go must close it before
        // keys are sent.
        assertTrue(opened.contains(FireTVTutorialActivity.class.getName()));
        FireTVTutorialActivity tutorial = Robolectric.buildActivity(FireTVTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.btn_go).performClick();
        assertTrue(tutorial.isFinishing());

        press(remote, "home");
        // Home arrives as input keyevent 3, Android's home key code.
        Await.until(() -> adb.getCommands().contains("input keyevent 3"));
    }

    @Test
    public void rokuChannelsAreListedAndATapLaunchesOneOnlyWithPremium() throws Exception {
        RokuStandIn roku = standIn("roku").roku();
        roku.addChannel("12", "Netflix");
        roku.addChannel("837", "YouTube");
        com.quasanor.insigniatvremote.activities.MainActivity remote = pick();
        RecyclerView channels = apps(remote, R.id.recycler_channels);
        shows(channels, 2);

        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Without premium the tap on the second channel opens PremiumActivity instead of launching
        // it.
        assertEquals(PremiumActivity.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());

        BillingStandIn.setPaid(AdManager.PREMIUM, true);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With premium the same tap launches the channel with id 837, the second one added.
        Await.until(() -> roku.getReceived().contains("POST /launch/837"));
    }

    @Test
    public void fireTvInstalledAppsAppearOnceThePackageListArrives() throws Exception {
        standIn("firetv").adb("com.netflix.ninja", "com.disney.disneyplus", "org.example.other");
        RecyclerView installed = apps(pick(), R.id.recycler);
        // Of three packages only two are listed, each under a display label instead of its package
        // name, in the order the package list gives.
        shows(installed, 2);
        assertEquals("Netflix", ((TextView) installed.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Disney+", ((TextView) installed.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }
}
