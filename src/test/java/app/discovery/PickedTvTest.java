package app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.quasanor.insigniatvremote.MainActivity;
import com.quasanor.insigniatvremote.R;
import com.quasanor.insigniatvremote.activities.FireTVTutorialActivity;
import com.quasanor.insigniatvremote.activities.PremiumActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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
import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;
import control.Await;
import device.TvDevice;
import runtime.AppRuntime;
import standin.AdbStandIn;
import standin.BillingStandIn;
import standin.RokuStandIn;
import standin.SamsungWsStandIn;

/**
 * A TV picked in the search list (as discovery lists it) opens the remote, whose keys and apps tab
 * reach that TV's stand-in by its kind's protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class PickedTvTest {

    private final String host = Await.loopbackHost();

    @Before
    public void noDevice() {
        TvDeviceManager manager = TvDeviceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setDevice(null);
        manager.paired = false;
    }

    @After
    public void stop() {
        BillingStandIn.setPaid(AdManager.PREMIUM, false);
        AppRuntime.stop();
        ConnectionManager.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private final List<String> opened = new ArrayList<>();

    /** Picks a TV of this kind in the search; gives the remote it opens. */
    private com.quasanor.insigniatvremote.activities.MainActivity pick(String kind) throws Exception {
        SearchCriteria service = new SearchCriteria();
        service.setId(kind);
        TvDevice tv = new TvDevice(new Device("uuid-" + kind, "TV " + kind, Collections.singletonMap("inet", host)), service);

        MainActivity search = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceListFragment fragment = (DeviceListFragment) search.getSupportFragmentManager().findFragmentById(R.id.container_a);
        fragment.showDevices(new ArrayList<>(Collections.singletonList(tv)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = search.findViewById(R.id.device_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        for (Intent intent; (intent = shadowOf(search).getNextStartedActivity()) != null; )
            opened.add(intent.getComponent().getClassName());
        com.quasanor.insigniatvremote.activities.MainActivity remote =
                Robolectric.buildActivity(com.quasanor.insigniatvremote.activities.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return remote;
    }

    /** Opens the apps tab; gives its grid. */
    private static RecyclerView apps(com.quasanor.insigniatvremote.activities.MainActivity remote, int grid) {
        ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.apps);
        shadowOf(Looper.getMainLooper()).idle();
        return remote.findViewById(grid);
    }

    /** Waits until the grid shows this many items, and lays them out. */
    private static void shows(RecyclerView grid, int count) throws InterruptedException {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return grid.getAdapter() != null && grid.getAdapter().getItemCount() == count;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void press(com.quasanor.insigniatvremote.activities.MainActivity remote, String key) {
        remote.findViewById(R.id.host_fragment).findViewWithTag(key).performClick();
    }

    @Test
    public void samsungKeyGoesOverItsWebsocket() throws Exception {
        try (SamsungWsStandIn tv = new SamsungWsStandIn(host)) {
            com.quasanor.insigniatvremote.activities.MainActivity remote = pick("samsungtv");
            Await.until(() -> PrefsHelper.getInstance(remote).getString("TV samsungtv_token").length() > 0);
            press(remote, "power");
            Await.until(() -> tv.getKeys().contains("KEY_POWER"));
        }
    }

    @Test
    public void rokuKeyGoesToItsControlPort() throws Exception {
        try (RokuStandIn tv = new RokuStandIn(host)) {
            press(pick("roku"), "home");
            Await.until(() -> tv.getReceived().contains("POST /keypress/Home"));
        }
    }

    @Test
    public void fireTvKeyIsAShellKeyEventAfterTheTutorial() throws Exception {
        try (AdbStandIn tv = new AdbStandIn(host)) {
            press(pick("firetv"), "home");
            assertTrue(opened.contains(FireTVTutorialActivity.class.getName()));
            FireTVTutorialActivity tutorial = Robolectric.buildActivity(FireTVTutorialActivity.class).setup().get();
            tutorial.findViewById(R.id.btn_go).performClick();
            assertTrue(tutorial.isFinishing());
            Await.until(() -> tv.getCommands().contains("input keyevent 3"));
        }
    }

    @Test
    public void rokuChannelsAreListedAndATapLaunchesOneOnlyWithPremium() throws Exception {
        try (RokuStandIn tv = new RokuStandIn(host)) {
            tv.addChannel("12", "Netflix");
            tv.addChannel("837", "YouTube");
            com.quasanor.insigniatvremote.activities.MainActivity remote = pick("roku");
            RecyclerView channels = apps(remote, R.id.recycler_channels);
            shows(channels, 2);

            channels.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(PremiumActivity.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());

            BillingStandIn.setPaid(AdManager.PREMIUM, true);
            channels.findViewHolderForAdapterPosition(1).itemView.performClick();
            Await.until(() -> tv.getReceived().contains("POST /launch/837"));
        }
    }

    @Test
    public void fireTvInstalledAppsAppearOnceThePackageListArrives() throws Exception {
        try (AdbStandIn tv = new AdbStandIn(host, "com.netflix.ninja", "com.disney.disneyplus", "org.example.other")) {
            RecyclerView installed = apps(pick("firetv"), R.id.recycler);
            shows(installed, 2);
            assertEquals("Netflix", ((TextView) installed.findViewHolderForAdapterPosition(0).itemView).getText().toString());
            assertEquals("Disney+", ((TextView) installed.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        }
    }
}
