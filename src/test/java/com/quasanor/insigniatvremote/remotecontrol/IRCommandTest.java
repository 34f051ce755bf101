package com.quasanor.insigniatvremote.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IRCommandTest {
    @Test
    public void hex2irTurnsProntoWordsIntoFrequencyAndMicroseconds() {
        // 0x6D: 1e6 / (109 * 0.241246) = 38028 Hz, one carrier period of 26 µs; the once/repeat
        // counts are skipped and every other word is a count of periods.
        IRCommand code = new IRCommand("0000 006D 0002 0000 0156 00AB 0015 0040").hex2ir();
        assertEquals(38028, code.getmFreq());
        // Each entry is a period count times 26 µs: 0x0156 = 342 gives 8892 µs, and 0x00AB = 171
        // gives 4446 µs.
        assertArrayEquals(new int[] {342 * 26, 171 * 26, 21 * 26, 64 * 26}, code.getmPattern());
    }
}
