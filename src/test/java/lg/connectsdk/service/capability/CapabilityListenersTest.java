package lg.connectsdk.service.capability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import lg.connectsdk.service.capability.listeners.ResponseListener;
import lg.connectsdk.service.command.ServiceCommandError;

import org.junit.Test;

public class CapabilityListenersTest {
    @Test
    public void responseListenerTakesKeyCodesAndErrors() {
        List<String> heard = new ArrayList<>();
        ResponseListener<VizioKeyCode> listener = new ResponseListener<VizioKeyCode>() {
            @Override
            public void onSuccess(VizioKeyCode key) {
                heard.add(key.name() + "#" + key.ordinal());
            }

            @Override
            public void onError(ServiceCommandError error) {
                heard.add(error.getMessage());
            }
        };
        listener.onSuccess(VizioKeyCode.valueOf("POWER"));
        listener.onSuccess(VizioKeyCode.SLEEP_TIMER);
        listener.onError(new ServiceCommandError("refused"));
        assertEquals("[POWER#0, SLEEP_TIMER#" + VizioKeyCode.SLEEP_TIMER.ordinal() + ", refused]", heard.toString());
        assertNotEquals(VizioKeyCode.SLEEP, VizioKeyCode.SLEEP_TIMER);
    }
}
