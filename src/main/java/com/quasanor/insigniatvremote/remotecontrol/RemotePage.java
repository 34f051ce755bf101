package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quasanor.insigniatvremote.R;

import java.util.Arrays;

/**
 * One IR remote page, InsigniaTV1 to InsigniaTV5: its keys send the page's own code set, and
 * RepeatedCode gives it the working / not working buttons. A page that names a frequency holds
 * its codes as patterns sent through LocalOnClickListener; the others hold Pronto hex, converted
 * by IRCommand.hex2ir and sent through ClickListener.
 */
public abstract class RemotePage extends Fragment {
    /**
     * Order matters: codes[i] of a page's code set is sent by KEYS[i]. Each set needs at least
     * these six items, in this order.
     */
    private static final int[] KEYS = {R.id.power, R.id.mute, R.id.volume_up, R.id.volume_down,
            R.id.channel_up, R.id.channel_down};
    private final int mCodes;
    private final int mFrequency;

    /**
     * Pages are created by class name, so each subclass needs a public no-argument constructor.
     */
    RemotePage(int codes, int frequency) {
        mCodes = codes;
        mFrequency = frequency;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_page, container, false);
        Activity activity = requireActivity();
        String[] codes = getResources().getStringArray(mCodes);
        for (int i = 0; i < KEYS.length; i++) {
            View.OnClickListener key;
            if (mFrequency != 0) {
                key = new LocalOnClickListener(activity, getResources().getInteger(mFrequency), codes[i], view);
            } else {
                IRCommand code = new IRCommand(codes[i]).hex2ir();
                // Arrays.toString gives "[9000, 4500]". Dropping the brackets leaves "9000, 4500"
                // for ClickListener.
                String pattern = Arrays.toString(code.getmPattern());
                key = new ClickListener(view, activity, KEYS[i], code.getmFreq(),
                        pattern.substring(1, pattern.length() - 1),
                        (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE),
                        activity, activity instanceof LgActivity);
            }
            view.findViewById(KEYS[i]).setOnClickListener(key);
        }
        // RepeatedCode is keyed by the hosting activity's simple class name, not by the page.
        new RepeatedCode(view, activity.getClass().getSimpleName(), this, activity).sameCode();
        return view;
    }
}
