/*
 * Drives the LgActivity remote and its pages under Robolectric, with a binder registered as the
 * consumer IR service so each frame a key sends is recorded and can be compared with the code
 * resources. Each test builds the activity through remote(), finds a page's view by fragment class
 * with page(), and presses buttons with click(), which drains the main looper so queued work has
 * run before assertions. Further tests cover saving a page to TempleteActivity, deleting it,
 * moving on when a code fails, the two-step back exit, and a pattern that does not parse.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quasanor.insigniatvremote.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import standin.IrEmitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class RemotePagesTest {
    /**
     * JUnit makes a new test instance for each test, so getTransmitted() only holds frames sent
     * during the current test.
     */
    private final IrEmitterStandIn emitter = new IrEmitterStandIn(true);

    @Before
    public void phoneWithEmitter() {
        // Registered before each test so that when the activity asks for the consumer IR service
        // it reaches this emitter and its frames are captured.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
    }

    private static LgActivity remote() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // lets posted work such as fragment transactions run, so pages exist when page() looks.
        LgActivity remote = Robolectric.buildActivity(LgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return remote;
    }

    /**
     * Returns the view of the first attached fragment that is an instance of kind, so a subclass
     * matches too; if the fragment manager holds none, for example a page the pager has not
     * created yet, it fails the test naming the class.
     */
    private static View page(androidx.fragment.app.FragmentActivity host, Class<? extends Fragment> kind) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    private static void click(View page, int id) {
        // The click runs synchronously, and the looper idle then runs anything it posted, such as
        // a page change or a started activity, before the caller asserts.
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] pattern(String frame) {
        // Splits on commas with no trimming, e.g. "9000,4500,560" gives {9000, 4500, 560}; an
        // entry with a space would make parseInt throw.
        return Arrays.stream(frame.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    @Test
    public void aKeyOnPageOneIsTransmittedAndVibratesOnlyWhenTheSettingIsOn() {
        LgActivity remote = remote();
        Vibrator vibrator = remote.getSystemService(Vibrator.class);
        // apply() updates the in-memory preferences at once, so the click that follows already
        // reads the new value.
        remote.getSharedPreferences("Vibration", 0).edit().putBoolean("checkbox", false).apply();
        click(page(remote, InsigniaTV1.class), R.id.volume_up);
        assertFalse(shadowOf(vibrator).isVibrating());

        remote.getSharedPreferences("Vibration", 0).edit().putBoolean("checkbox", true).apply();
        click(page(remote, InsigniaTV1.class), R.id.volume_up);
        assertTrue(shadowOf(vibrator).isVibrating());

        List<IrEmitterStandIn.Frame> sent = emitter.getTransmitted();
        // Both clicks are transmitted whatever the vibration setting, so two frames are recorded;
        // the first is checked against the page's frequency resource and entry 2 of its code
        // array, the one volume_up sends.
        assertEquals(2, sent.size());
        assertEquals(remote.getResources().getInteger(R.integer.insignia_tv1_frequency), sent.get(0).frequency);
        String volumeUp = remote.getResources().getStringArray(R.array.insignia_tv1_codes)[2];
        assertArrayEquals(pattern(volumeUp), sent.get(0).pattern);
    }

    @Test
    public void aProntoPageSendsWhatHex2irMakesOfItsCode() {
        LgActivity remote = remote();
        ((ViewPager) remote.findViewById(R.id.viewpager_id)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(remote, InsigniaTV4.class);
        click(page, R.id.power);
        // The expected frame comes from hex2ir() on the first insignia_tv4 code, so the test holds
        // without knowing the raw frequency or pattern values.
        IRCommand power = new IRCommand(remote.getResources().getStringArray(R.array.insignia_tv4_codes)[0]).hex2ir();
        assertEquals(power.getmFreq(), emitter.getTransmitted().get(0).frequency);
        assertArrayEquals(power.getmPattern(), emitter.getTransmitted().get(0).pattern);
        assertEquals(View.VISIBLE, page.findViewById(R.id.checking).getVisibility());
    }

    @Test
    public void aListenerGivenAnIrCommandSendsItAndOneWithoutAnIrManagerOnlyLogs() {
        LgActivity remote = remote();
        View page = page(remote, InsigniaTV1.class);
        IRCommand power = new IRCommand(38000, new int[] {9000, 4500, 560});
        // This listener is given the system's ConsumerIrManager and transmits; the one-argument
        // listener has none and only logs, which is why exactly one frame is recorded.
        new ClickListener(page, false, remote, R.id.power, remote.getSystemService(ConsumerIrManager.class),
                power, remote).onClick(page);
        new ClickListener(power).onClick(page);
        assertEquals(1, emitter.getTransmitted().size());
        assertEquals(38000, emitter.getTransmitted().get(0).frequency);
        assertArrayEquals(power.getmPattern(), emitter.getTransmitted().get(0).pattern);
    }

    @Test
    public void workingSavesThePageAndTheSavedRemotesShowAndOpenIt() {
        LgActivity remote = remote();
        click(page(remote, InsigniaTV1.class), R.id.working);
        Intent next = shadowOf(remote).getNextStartedActivity();
        // The captured intent is reused to build TempleteActivity, so the list screen starts just
        // as the working click asked.
        assertEquals(TempleteActivity.class.getName(), next.getComponent().getClassName());

        TempleteActivity saved = Robolectric.buildActivity(TempleteActivity.class, next).setup().get();
        ListView list = saved.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("InsigniaTV1", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Opening the row reopens the saved page with its working and notworking buttons hidden,
        // yet its keys still transmit.
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(saved, InsigniaTV1.class);
        assertEquals(View.GONE, page.findViewById(R.id.working).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notworking).getVisibility());
        click(page, R.id.power);
        assertEquals(1, emitter.getTransmitted().size());
    }

    @Test
    public void deleteRemovesASavedRemote() {
        LgActivity remote = remote();
        click(page(remote, InsigniaTV1.class), R.id.working);
        // Built without that intent, the list still shows the one save made in this test.
        TempleteActivity saved = Robolectric.buildActivity(TempleteActivity.class).setup().get();
        ListView list = saved.findViewById(R.id.list);
        // The row's image view acts as the delete control; afterwards the adapter is empty and the
        // empty-state view shows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.image).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void notWorkingMovesToTheNextPage() {
        LgActivity remote = remote();
        click(page(remote, InsigniaTV1.class), R.id.notworking);
        // notworking advances the pager from item 0 to item 1.
        assertEquals(1, ((ViewPager) remote.findViewById(R.id.viewpager_id)).getCurrentItem());
    }

    @Test
    public void backTwiceReturnsToTheLauncherAfterTheRatePrompt() {
        LgActivity remote = remote();
        // The first back press only warns with a toast and raises a rating dialog while the
        // activity keeps running; the second finishes it and starts MainActivity.
        remote.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(remote.isFinishing());

        remote.onBackPressed();
        assertTrue(remote.isFinishing());
        Intent next = shadowOf(remote).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMalformedPatternFailsTheClickAndSendsNothing() {
        LgActivity remote = remote();
        try {
            // "x" is not a number, so Clicked() throws NumberFormatException before anything is
            // transmitted; fail() catches the case where it returns normally.
            new LocalOnClickListener(remote, 38000, "9000, 4500,x", page(remote, InsigniaTV1.class)).Clicked();
            fail();
        } catch (NumberFormatException expected) {
            assertTrue(emitter.getTransmitted().isEmpty());
        }
    }
}
