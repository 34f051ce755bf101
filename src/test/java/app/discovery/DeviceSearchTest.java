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

import java.net.InetAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.control.PrefsHelper;
import app.control.TvDeviceManager;
import app.registrar.SsdpExplorer;
import control.Await;
import runtime.AppRuntime;
import standin.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceSearchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TvDeviceManager manager = TvDeviceManager.getInstance(context);
    private TvStandIn tv;

    @Before
    public void noDevice() {
        manager.setDevice(null);
        manager.paired = false;
        manager.launchPending = false;
    }

    @After
    public void stop() {
        AppRuntime.stop();
        if (tv != null)
            tv.close();
    }

    @Test
    public void searchListsTheStandInAndATapLandsOnTheRemoteWithItsMenu() throws Exception {
        tv = new TvStandIn("roku");
        context.getSharedPreferences(SsdpExplorer.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(SsdpExplorer.HOST, InetAddress.getLoopbackAddress().getHostAddress())
                .putInt(SsdpExplorer.PORT, tv.getSsdpPort()).commit();

        MainActivity search = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.device_list);
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == 1;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Stand-in roku", ((TextView) row.itemView.findViewById(R.id.device_name)).getText().toString());
        assertEquals("roku", ((TextView) row.itemView.findViewById(R.id.device_kind)).getText().toString());

        row.itemView.performClick();
        assertTrue(search.isFinishing());
        assertTrue(manager.isRoku());
        assertTrue(manager.getDevice().isConnected());
        assertTrue(PrefsHelper.getInstance(context).getBoolean("connectedToDevice", false));

        Intent opened = shadowOf(search).getNextStartedActivity();
        com.quasanor.insigniatvremote.activities.MainActivity remote =
                Robolectric.buildActivity(com.quasanor.insigniatvremote.activities.MainActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).getMenu();
        assertEquals(R.id.apps, menu.getItem(2).getItemId());
        // The remote does not send the user back to the search.
        assertNull(shadowOf(remote).getNextStartedActivity());
        assertFalse(remote.isFinishing());
    }
}
