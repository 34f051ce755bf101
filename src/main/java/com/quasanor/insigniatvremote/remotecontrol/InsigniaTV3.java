package com.quasanor.insigniatvremote.remotecontrol;

import com.quasanor.insigniatvremote.R;

/** IR remote page 3: its code set is R.array.insignia_tv3_codes. */
public class InsigniaTV3 extends RemotePage {
    public InsigniaTV3() {
        // A frequency resource makes this page send its codes as patterns.
        super(R.array.insignia_tv3_codes, R.integer.insignia_tv3_frequency);
    }
}
