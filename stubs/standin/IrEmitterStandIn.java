package standin;

import android.hardware.IConsumerIrService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the phone's IR emitter, a device the host lacks: the consumer_ir service behind
 * ConsumerIrManager. It reports whether the phone has an emitter and records every frame it is
 * asked to send. Registered with the host's service manager under Context.CONSUMER_IR_SERVICE
 * (ShadowServiceManager.addBinderService, before the first getSystemService call), it lets the
 * app's own ConsumerIrManager calls run.
 */
public class IrEmitterStandIn extends IConsumerIrService.Stub {

    /** One transmitted frame: the carrier frequency in Hz and the on/off durations in µs. */
    public static final class Frame {
        public final int frequency;
        public final int[] pattern;

        Frame(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    private final boolean hasEmitter;
    private final List<Frame> transmitted = new CopyOnWriteArrayList<>();

    public IrEmitterStandIn(boolean hasEmitter) {
        this.hasEmitter = hasEmitter;
    }

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int frequency, int[] pattern) {
        // Records even when hasEmitter is false; the platform service then throws
        // UnsupportedOperationException.
        transmitted.add(new Frame(frequency, pattern.clone()));
    }

    /** The carrier range it can send, as min/max pairs. */
    @Override
    public int[] getCarrierFrequencies() {
        return new int[] {30000, 60000};
    }

    public List<Frame> getTransmitted() {
        return transmitted;
    }
}
