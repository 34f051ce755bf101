/*
 * Tests the launcher list in remotecontrol.MainActivity: where its three entries lead, how the IR
 * check at start-up gates the second entry, and the reopening of a saved remote. Each launch
 * points discovery at the local machine and registers an IrEmitterStandIn as the consumer-IR
 * service. It keeps the activity controller so a test can destroy the launcher, and AppRuntime is
 * stopped after each test.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.widget.ListView;

import com.quasanor.insigniatvremote.R;

import app.registrar.SsdpExplorer;
import database.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import runtime.AppRuntime;
import standin.IrEmitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Kept from the latest launch so a test can drive the activity's later lifecycle, as the
     * destroy that closes the setup dialog does.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch(boolean emitter) {
        return launch(new IrEmitterStandIn(emitter));
    }

    private MainActivity launch(IrEmitterStandIn emitter) {
        // The smart TV entry's search goes to this machine, not to the SSDP group.
        RuntimeEnvironment.getApplication().getSharedPreferences(SsdpExplorer.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(SsdpExplorer.HOST, "127.0.0.1").commit();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void stop() {
        AppRuntime.stop();
    }

    private static Intent tap(MainActivity launcher, int position) {
        ListView list = launcher.findViewById(R.id.gridview);
        // The position doubles as the row id; getChildAt returns only rows already laid out, so
        // the position must be on screen.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing, as when a dialog is shown first.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void theThreeEntriesOpenTheirScreens() throws Exception {
        MainActivity launcher = launch(true);
        Class<?>[] screens = {com.quasanor.insigniatvremote.MainActivity.class, LgActivity.class,
                TempleteActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tap(launcher, i);
            assertEquals(screens[i].getName(), target(intent));
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            // Each target is built from the intent it was started with and must not finish itself
            // during setup.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void irCheckSendsAPhoneWithoutIrThroughTheInterstitial() {
        MainActivity launcher = launch(false);
        // With no emitter, the IR flag in preferences file IrC under nmmber reads false.
        assertFalse(launcher.getSharedPreferences("IrC", 0).getBoolean("nmmber", false));
        // Without IR the second entry starts nothing at first and shows a dialog; only dismissing
        // it starts LgActivity.
        assertNull(tap(launcher, 1));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LgActivity.class.getName(), target(shadowOf(launcher).getNextStartedActivity()));
        Dialog settingUp = ShadowDialog.getLatestDialog();
        assertTrue(settingUp.isShowing());
        // Destroying the launcher has to close the dialog it opened last, so that dialog is not
        // left showing for a destroyed activity.
        controller.destroy();
        assertFalse(settingUp.isShowing());
    }

    @Test
    public void aFailingIrProbeCountsAsNoIr() {
        MainActivity launcher = launch(new IrEmitterStandIn(true) {
            @Override
            public boolean hasIrEmitter() {
                throw new IllegalStateException("consumer_ir died");
            }
        });
        assertFalse(launcher.isFinishing());
        // Read with a default of true, so false means the launcher wrote false when the probe
        // threw, instead of crashing.
        assertFalse(launcher.getSharedPreferences("IrC", 0).getBoolean("nmmber", true));
    }

    @Test
    public void irCheckLetsAPhoneWithAnEmitterStraightThrough() {
        MainActivity launcher = launch(true);
        assertTrue(launcher.getSharedPreferences("IrC", 0).getBoolean("nmmber", false));
        assertEquals(LgActivity.class.getName(), target(tap(launcher, 1)));
        // ShadowDialog keeps the latest dialog shown, so null means no dialog appeared during
        // launch or the tap.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSavedRemoteReopensOnLaunchUntilTheRemotesAreGone() {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("name", "InsigniaTV2");
        new DatabaseHelper(context).getWritableDatabase().insert("pets", null, row);
        // The saved row and this Activity preference together make the launcher reopen
        // TempleteActivity on start.
        context.getSharedPreferences("Activity", 0).edit().putString("", "0").apply();
        Activity launcher = launch(true);
        assertEquals(TempleteActivity.class.getName(), target(shadowOf(launcher).getNextStartedActivity()));

        // With the table emptied the launcher starts nothing and removes the preference entry, as
        // the null read with a null default shows.
        new DatabaseHelper(context).getWritableDatabase().delete("pets", null, null);
        launcher = launch(true);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(context.getSharedPreferences("Activity", 0).getString("", null));
    }
}
