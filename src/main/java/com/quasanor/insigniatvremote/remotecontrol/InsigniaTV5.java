package com.quasanor.insigniatvremote.remotecontrol;

import com.quasanor.insigniatvremote.R;

/** IR remote page 5: its code set is R.array.insignia_tv5_codes. */
public class InsigniaTV5 extends RemotePage {
    public InsigniaTV5() {
        // Frequency 0 makes the codes Pronto hex, which IRCommand converts per key.
        super(R.array.insignia_tv5_codes, 0);
    }
}
