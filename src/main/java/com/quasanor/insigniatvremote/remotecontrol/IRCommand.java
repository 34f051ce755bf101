/*
 * Holds either a raw hex code or a frequency and pattern; hex2ir parses the first into a new
 * command holding the second, and also stores them here.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IRCommand {
    private String mButtonIR;
    private IRCommand mSendCode;
    private int mFreq;
    private int[] mPattern;

    public IRCommand(int freq, int[] pattern) {
            mFreq = freq;
            mPattern = pattern;
    }

    public IRCommand(String buttonIR) {
        mButtonIR = buttonIR;
    }

    public int getmFreq() {
        return mFreq;
    }

    public int[] getmPattern() {
        return mPattern;
    }

    public IRCommand hex2ir () {


        // Words are split on single spaces; the first, third and fourth are dropped, the second is
        // a hex divisor for the frequency, and the rest are hex durations.
        List<String> list = new ArrayList<String>(Arrays.asList(mButtonIR.split(" ")));
        list.remove(0);
        mFreq = Integer.parseInt(list.remove(0),16);
        list.remove(0);
        list.remove(0);
        // Example: "006D" is 109, and 1000000 / (109 × 0.241246) truncates to 38028; tick is then
        // 1000000 / 38028 = 26, so a duration word "0022" (34) becomes 884.
        mFreq = (int) (1000000 / (mFreq*.241246));
        mPattern = new int[list.size()];
        int tick = 1000000 / mFreq;
        for (int i = 0; i < list.size(); ++i) {
            mPattern[i] = Integer.parseInt(list.get(i), 16) * tick;
        }
        mSendCode = new IRCommand(mFreq, mPattern) ;

        return mSendCode;
    }


}
