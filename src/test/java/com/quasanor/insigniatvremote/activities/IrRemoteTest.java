/*
 * Follows the IR path across screens. The start screen's IR button opens the brand search, and
 * picking a brand stores it and leads to the remote. A key on the remote reaches the consumer-IR
 * service, here an IrEmitterStandIn that records each transmission. A second test checks the brand
 * filter alone. Each test starts with the emitter registered, discovery aimed at the local machine
 * and the device manager cleared, and AppRuntime is stopped afterwards.
 */
package com.quasanor.insigniatvremote.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import java.time.Duration;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.insigniatvremote.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import app.control.PrefsHelper;
import app.control.TvDeviceManager;
import app.registrar.SsdpExplorer;
import control.Await;
import runtime.AppRuntime;
import standin.IrEmitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class IrRemoteTest {

    private final IrEmitterStandIn emitter = new IrEmitterStandIn(true);

    @Before
    public void emitterAndNoDevice() {
        // Registers the emitter as the consumer-IR binder, so IR calls from the app land in its
        // transmitted list.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        // The search screen's discovery goes to this machine, not to the SSDP group.
        RuntimeEnvironment.getApplication().getSharedPreferences(SsdpExplorer.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(SsdpExplorer.HOST, "127.0.0.1").commit();
        // Cleared so that no device, pairing or pending launch left by an earlier test shapes the
        // screens built here.
        TvDeviceManager manager = TvDeviceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setDevice(null);
        manager.paired = false;
        manager.launchPending = false;
    }

    /** Types a query into the brand search and waits for the filtered list. */
    static RecyclerView search(IRSearchActivity activity, String query, int expected) throws InterruptedException {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, false);
        RecyclerView list = activity.findViewById(R.id.rec_tvs);
        // Drains the main looper on every poll so posted filter work can run; the wait ends only
        // when the row count equals expected exactly.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == expected;
        });
        // Lets the list lay out its new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    @After
    public void stop() {
        AppRuntime.stop();
    }

    @Test
    public void brandChosenFromTheSearchGivesTheIrMenuAndAKeyIsTransmitted() throws Exception {
        com.quasanor.insigniatvremote.MainActivity search =
                Robolectric.buildActivity(com.quasanor.insigniatvremote.MainActivity.class).setup().get();
        search.findViewById(R.id.btn_ir_remote).performClick();
        // The IR button only records the start of the brand search; the test builds that activity
        // itself from the started intent.
        Intent irRemote = shadowOf(search).getNextStartedActivity();
        assertEquals(IRSearchActivity.class.getName(), irRemote.getComponent().getClassName());
        IRSearchActivity brands = Robolectric.buildActivity(IRSearchActivity.class, irRemote).setup().get();

        RecyclerView list = search(brands, "lg", 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row finishes the search and stores the brand under lastModeBrand as it is
        // spelled in the list, not as it was typed.
        assertTrue(brands.isFinishing());
        assertEquals("LG", PrefsHelper.getInstance(brands).getString("lastModeBrand"));

        // The search closes on the brand list's broadcast and opens the remote.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        Intent opened = shadowOf(search).getNextStartedActivity();
        // Unqualified MainActivity is the one in this package, the remote, not the start screen
        // that started it.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity remote = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).getMenu();
        assertEquals(4, menu.size());
        assertEquals(R.id.remote, menu.getItem(0).getItemId());
        assertEquals(R.id.settings, menu.getItem(3).getItemId());

        View power = remote.findViewById(R.id.host_fragment).findViewWithTag("power");
        power.performClick();
        assertEquals(1, emitter.getTransmitted().size());
        // One key press gives exactly one transmission, whose carrier frequency in hertz is
        // checked exactly.
        assertEquals(38028, emitter.getTransmitted().get(0).frequency);
    }

    @Test
    public void brandFilterIgnoresCaseAndAnEmptyQueryShowsAll() throws Exception {
        IRSearchActivity brands = Robolectric.buildActivity(IRSearchActivity.class).setup().get();
        int all = brands.getResources().getStringArray(R.array.brands_array).length;

        // These queries are in upper or mixed case and still match, so the filter ignores case;
        // each count is the number of matching rows in brands_array.
        search(brands, "ROKU", 3);
        RecyclerView list = search(brands, "sONy", 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Sony", PrefsHelper.getInstance(brands).getString("lastModeBrand"));

        // An empty query restores every brand, and an unmatched one leaves no rows.
        search(brands, "", all);
        search(brands, "no such brand", 0);
    }
}
