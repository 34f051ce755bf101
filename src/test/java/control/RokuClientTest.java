/*
 * Starts a recording HTTP server on a random loopback address and checks that RokuClient's
 * launchApp and keyPress each send a POST to the matching path.
 */
package control;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import standin.RokuStandIn;

public class RokuClientTest {

    @Test
    public void launchesAChannelAndPressesAKey() throws Exception {
        String host = Await.loopbackHost();
        try (RokuStandIn roku = new RokuStandIn(host)) {
            RokuClient.getInstance().launchApp(host, "12");
            RokuClient.getInstance().keyPress(host, RokuClient.KEY_HOME);

            // The requests complete off the test thread and may arrive in either order, so the
            // test waits for both and sorts them before comparing.
            Await.until(() -> roku.getReceived().size() == 2);
            List<String> received = new ArrayList<>(roku.getReceived());
            Collections.sort(received);
            assertEquals(Arrays.asList("POST /keypress/Home", "POST /launch/12"), received);
        }
    }
}
