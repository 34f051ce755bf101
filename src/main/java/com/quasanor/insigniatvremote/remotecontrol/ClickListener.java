/*
 * Turns a click into one infrared transmission: it may show a "checking" view, gives a 20 ms
 * vibration, builds an integer pattern and sends it with the carrier frequency through
 * ConsumerIrManager. The frequency and pattern come from the IRCommand when one was given,
 * otherwise from the frequency and comma-separated string passed to the first constructor. Without
 * an IR manager or emitter, or when transmit throws, goToNext is called and the values or the
 * failure are logged.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClickListener implements View.OnClickListener {
    private Context mContext;
    private final IRCommand cmd;
    private ConsumerIrManager mIrManager;
    private int mResource;
    private int mRes;
    private int mFrequancy;
    private String mMainFrame;
    private int[] mPattern;
    private Activity mActivity;
    /**
     * Boxed, so it may be null; onClick treats null like false.
     */
    Boolean mShowChecking;
    View mView;

    public ClickListener(View view, Context mContext, int mResource, int mFrequancy,
                         String mainFrame, ConsumerIrManager mIrManager, Activity mActivity,
                         Boolean mShowChecking) {
        this.mFrequancy = mFrequancy;
        this.mMainFrame = mainFrame;
        this.mIrManager = mIrManager;
        this.mResource = mResource;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mShowChecking = mShowChecking;
        // Only this constructor sets mMainFrame and mFrequancy; the others take them from cmd in
        // onClick.
        this.cmd = null;
        this.mView = view;

    }

    public ClickListener(View view, Boolean mShowChecking, Context context, int mRes, int mResource,
                         ConsumerIrManager mIrManager, IRCommand cmd, Activity mActivity) {
        this.mContext = context;
        this.cmd = cmd;
        this.mIrManager = mIrManager;
        this.mResource = mResource;
        this.mRes = mRes;
        this.mActivity = mActivity;
        this.mShowChecking = mShowChecking;
        this.mView = view;

    }

    public ClickListener(View view, Boolean mShowChecking, Context context, int mResource,
                         ConsumerIrManager mIrManager, IRCommand cmd, Activity mActivity) {
        this.mContext = context;
        this.cmd = cmd;
        this.mIrManager = mIrManager;
        this.mResource = mResource;
        this.mActivity = mActivity;
        this.mShowChecking = mShowChecking;
        this.mView = view;

    }

    /**
     * Leaves the context and the IR manager null, so onClick only logs the command.
     */
    public ClickListener(IRCommand cmd) {
        this.cmd = cmd;
    }

    /**
     * Returns the flag given at construction, not whether a click happened.
     */
    public Boolean Clicked() {
        return mShowChecking;
    }

    @Override
    public void onClick(View view) {
        // When true, the "checking" indicator inside mView is shown.
        if (Boolean.TRUE.equals(mShowChecking)) {
            mView.findViewById(R.id.checking).setVisibility(View.VISIBLE);
        }
        // Vibration is skipped when no activity was given, as with the IRCommand-only constructor.
        Vibrator vibe = mActivity == null ? null : (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibe != null && vibe.hasVibrator()) {
            // VibrationEffect exists from API 26; older devices use the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(20);
            }

        }

        if (cmd != null) {
            mFrequancy = cmd.getmFreq();
            // Arrays.toString gives "[9000, 4500, 560]"; the regex strips the brackets to "9000,
            // 4500, 560", and the next line removes the spaces.
            mMainFrame = Arrays.toString(cmd.getmPattern()).replaceAll("[\\[\\]]", "");
        }
        this.mMainFrame = mMainFrame.replace(" ", "");
        // "9000,4500,560" splits into three strings; each must be a decimal int, or
        // Integer.parseInt throws NumberFormatException.
        List<String> list = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));
        mPattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mPattern[i] = Integer.parseInt(list.get(i));
        }
        try {
            if (mIrManager != null) {
                if (mIrManager.hasIrEmitter() == true) {
                    // transmit takes the carrier frequency in hertz and alternating on and off
                    // durations in microseconds, starting with on.
                    mIrManager.transmit(mFrequancy, mPattern);

                } else {
                    goToNext();

                    Log.v("Remote", "frequency: " + mFrequancy);
                    Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
                }
            } else {
                goToNext();

                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
            }

        } catch (Exception e) {
            Log.w("Remote", "transmit failed", e);
            goToNext();

        }
    }

    private void goToNext() {

    }
}
