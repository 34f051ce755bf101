package control;

import static org.junit.Assert.fail;

import java.util.Random;
import java.util.function.BooleanSupplier;

/** Test helpers: a loopback address of the test's own for a TV stand-in, and waiting for what runs off the test's thread. */
public class Await {

    private static final Random random = new Random();

    /** An address in 127.0.0.0/8 other than 127.0.0.1, so stand-ins on the TV's fixed ports meet no other run's. */
    public static String loopbackHost() {
        // Each of the first two octets falls in 0–249 and the last in 2–251, so the address is
        // never 127.0.0.1.
        return "127." + random.nextInt(250) + "." + random.nextInt(250) + "." + (2 + random.nextInt(250));
    }

    /**
     * Polls up to 200 times at 50 ms intervals, about 10 s, before failing.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean())
                return;
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
