/*
 * Checks IrManager, the singleton that maps a brand name and a key name to an IR frame and sends
 * it through the consumer IR service, here a recording emitter. Brand lookup ignores case and
 * reports its own spelling of the name, while an unknown brand clears it to "". An unknown brand,
 * a key the brand lacks, an unknown key name or an emitter built with false each make sendKey
 * return false and record nothing.
 */
package control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import standin.IrEmitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class IrManagerTest {

    private IrManager withEmitter(IrEmitterStandIn emitter) {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        // The service is registered before getInstance is called, so the manager reaches this
        // test's emitter.
        return IrManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Reads the 32 bits of an NEC-timed frame back from its marks and spaces (a long space is a 1). */
    private static long necBits(int[] pattern) {
        // Skips the leading mark and space at indexes 0 and 1; index 3 + 2i is the space after the
        // i-th data mark, so i = 0 reads pattern[3] and i = 31 reads pattern[65], and the first
        // bit read ends up as the top bit.
        long value = 0;
        for (int i = 0; i < 32; i++) {
            value = (value << 1) | (pattern[3 + 2 * i] > 1000 ? 1 : 0);
        }
        return value;
    }

    @Test
    public void brandKeyIsTransmittedAsItsCode() {
        IrEmitterStandIn emitter = new IrEmitterStandIn(true);
        IrManager ir = withEmitter(emitter);

        assertTrue(ir.setBrand("lg"));
        assertEquals("LG", ir.getBrand());
        assertTrue(ir.sendKey(IrManager.KEY_POWER));
        assertTrue(ir.setBrand("Insignia Roku TV"));
        assertTrue(ir.sendKey(IrManager.KEY_VOLUME_UP));

        assertEquals(2, emitter.getTransmitted().size());
        IrEmitterStandIn.Frame power = emitter.getTransmitted().get(0);
        assertEquals(38028, power.frequency);
        // 68 entries are the leading pair, 32 mark/space pairs and two more.
        assertEquals(68, power.pattern.length);
        assertEquals(342 * 26, power.pattern[0]);
        assertEquals(0x20DF10EFL, necBits(power.pattern));
        assertEquals(0x57E3F00FL, necBits(emitter.getTransmitted().get(1).pattern));
    }

    @Test
    public void unknownBrandOrKeyOrNoEmitterSendsNothing() {
        IrEmitterStandIn emitter = new IrEmitterStandIn(false);
        IrManager ir = withEmitter(emitter);

        assertTrue(ir.setBrand("Samsung"));
        // The brand is known and accepted, but the send fails because this emitter was built with
        // false.
        assertFalse(ir.sendKey(IrManager.KEY_POWER));

        assertFalse(ir.setBrand("Zenith"));
        assertEquals("", ir.getBrand());
        assertFalse(ir.sendKey(IrManager.KEY_POWER));

        assertTrue(ir.setBrand("TCL Roku TV"));
        // This brand is known but has no channel-up code, and "volume" is no key name, so both
        // sends fail.
        assertFalse(ir.sendKey(IrManager.KEY_CHANNEL_UP));
        assertFalse(ir.sendKey("volume"));
        assertTrue(emitter.getTransmitted().isEmpty());
    }
}
