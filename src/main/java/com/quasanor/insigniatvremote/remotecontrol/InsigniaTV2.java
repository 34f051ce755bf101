package com.quasanor.insigniatvremote.remotecontrol;

import com.quasanor.insigniatvremote.R;

/** IR remote page 2: its code set is R.array.insignia_tv2_codes. */
public class InsigniaTV2 extends RemotePage {
    public InsigniaTV2() {
        // A frequency resource makes this page send its codes as patterns.
        super(R.array.insignia_tv2_codes, R.integer.insignia_tv2_frequency);
    }
}
