/*
 * Tests the remote screen, activities.MainActivity, against the device manager's state. It covers
 * the bottom menu each service id gets, the exit dialog, a once-only prompt flag set on the third
 * launch, and opening the search when there is no device. It also covers the kind checks, the
 * vibration setting and a purchase that cannot complete. tv builds a device from only a service id
 * and a host, and each test begins with no device, not paired and no launch pending.
 */
package com.quasanor.insigniatvremote.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.CheckBox;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.control.AdManager;
import app.control.PrefsHelper;
import app.control.TvDeviceManager;
import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;
import device.TvDevice;

@RunWith(RobolectricTestRunner.class)
public class RemoteHostTest {

    /**
     * Reset before each test because the remote reads its device and flags when it is built.
     */
    private final TvDeviceManager manager = TvDeviceManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * The kind checks read only the service id, so the uuid and name are simply derived from it;
     * the host goes under the inet key.
     */
    static TvDevice tv(String kind, String host) {
        SearchCriteria service = new SearchCriteria();
        service.setId(kind);
        return new TvDevice(new Device("uuid-" + kind, "TV " + kind, Collections.singletonMap("inet", host)), service);
    }

    @Before
    public void noDevice() {
        manager.setDevice(null);
        manager.paired = false;
        manager.launchPending = false;
    }

    /**
     * The device and pairing are set before the build because the remote reads them during setup;
     * without them it opens the search instead.
     */
    private MainActivity pairedRemote(TvDevice device) {
        manager.setDevice(device);
        manager.paired = true;
        MainActivity remote = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return remote;
    }

    private static List<Integer> menu(MainActivity remote) {
        Menu menu = ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            ids.add(menu.getItem(i).getItemId());
        return ids;
    }

    @Test
    public void menuFollowsTheKindWithIrFirst() {
        // Two service ids put an apps tab third and the other two a cast tab; remote, control and
        // settings are common to all four.
        assertEquals(Arrays.asList(R.id.remote, R.id.control, R.id.apps, R.id.settings), menu(pairedRemote(tv("roku", "192.0.2.1"))));
        assertEquals(Arrays.asList(R.id.remote, R.id.control, R.id.apps, R.id.settings), menu(pairedRemote(tv("firetv", "192.0.2.1"))));
        assertEquals(Arrays.asList(R.id.remote, R.id.control, R.id.cast, R.id.settings), menu(pairedRemote(tv("androidtv", "192.0.2.1"))));
        assertEquals(Arrays.asList(R.id.remote, R.id.control, R.id.cast, R.id.settings), menu(pairedRemote(tv("samsungtv", "192.0.2.1"))));
        // IR mode wins over the kind of a TV still set.
        manager.launchPending = true;
        // launchPending was set just before this build and stays set for the rest of the test.
        assertEquals(Arrays.asList(R.id.remote, R.id.control, R.id.cast, R.id.settings), menu(pairedRemote(tv("roku", "192.0.2.1"))));
    }

    @Test
    public void exitDialogShowsAndYesFinishes() {
        MainActivity remote = pairedRemote(tv("samsungtv", "192.0.2.1"));
        remote.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Back only shows the dialog; the activity finishes once the positive button's click has
        // been processed on the main looper.
        assertFalse(remote.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remote.isFinishing());
    }

    @Test
    public void reviewIsRequestedFromTheThirdLaunchOnceConnected() {
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("connectedToDevice", true);
        // Each pairedRemote call builds a new activity, one launch each; after two launches the
        // flag is still false, and the third sets it.
        pairedRemote(tv("roku", "192.0.2.1"));
        pairedRemote(tv("roku", "192.0.2.1"));
        assertFalse(prefs.getBoolean("reviewRequestShown", false));
        pairedRemote(tv("roku", "192.0.2.1"));
        assertTrue(prefs.getBoolean("reviewRequestShown", false));
    }

    @Test
    public void withoutAPairedTvOrIrBrandTheRemoteOpensTheSearch() {
        MainActivity remote = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(com.quasanor.insigniatvremote.MainActivity.class.getName(),
                shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so the search intent is already
        // consumed; null here means the paired remote started nothing.
        assertNull(shadowOf(pairedRemote(tv("roku", "192.0.2.1"))).getNextStartedActivity());
    }

    @Test
    public void kindChecksReadTheServiceIdAndNoDeviceOpensTheSearch() {
        MainActivity remote = pairedRemote(tv("firetv", "192.0.2.1"));
        TvDeviceManager checks = TvDeviceManager.getInstance(remote);
        assertTrue(checks.isFireTv());
        assertFalse(checks.isRoku() || checks.isSamsungTv() || checks.isAndroidTv());
        // Swapping the device changes the answers at once, so each check reads the current device
        // rather than a kind cached earlier.
        checks.setDevice(tv("androidtv", "192.0.2.1"));
        assertTrue(checks.isAndroidTv() && !checks.isFireTv());
        checks.setDevice(tv("samsungtv", "192.0.2.1"));
        assertTrue(checks.isSamsungTv() && !checks.isRoku());

        // Clearing the device makes every kind check false and makes the open remote start the
        // search.
        checks.setDevice(null);
        assertFalse(checks.isSamsungTv() || checks.isRoku());
        assertEquals(com.quasanor.insigniatvremote.MainActivity.class.getName(),
                shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsStoreTheVibrationWhereTheIrKeysReadIt() {
        MainActivity remote = pairedRemote(tv("samsungtv", "192.0.2.1"));
        ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings checkbox is only found after the tab is selected and the looper drained.
        CheckBox vibrate = remote.findViewById(R.id.check_vibration);
        assertTrue(vibrate.isChecked());
        vibrate.performClick();
        // The default passed is true, so reading false proves the click wrote false under checkbox
        // in the Vibration preferences file.
        assertFalse(remote.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true));
    }

    @Test
    public void aPurchaseTheStoreDoesNotMakeLeavesPremiumLocked() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase cannot complete, so the screen stays open with a toast, and neither the
        // ad-free check nor the access check turns true.
        assertEquals(premium.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(premium.isFinishing());
        assertFalse(AdManager.getInstance().isAdFree(premium) || AdManager.getInstance().canAccess(premium));
    }
}
