package com.quasanor.insigniatvremote.remotecontrol;

import com.quasanor.insigniatvremote.R;

/** IR remote page 1: its code set is R.array.insignia_tv1_codes. */
public class InsigniaTV1 extends RemotePage {
    public InsigniaTV1() {
        // A frequency resource makes this page send its codes as patterns.
        super(R.array.insignia_tv1_codes, R.integer.insignia_tv1_frequency);
    }
}
