package com.quasanor.insigniatvremote.remotecontrol;

import com.quasanor.insigniatvremote.R;

/** IR remote page 4: its code set is R.array.insignia_tv4_codes. */
public class InsigniaTV4 extends RemotePage {
    public InsigniaTV4() {
        // Frequency 0 makes the codes Pronto hex, which IRCommand converts per key.
        super(R.array.insignia_tv4_codes, 0);
    }
}
