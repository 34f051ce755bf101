/*
 * Turns one remote button press into a consumer-IR transmission. The constructor keeps the carrier
 * frequency and the pattern as comma-separated integers in text form. On each press the code
 * buzzes if the "Vibration" preference allows, parses that text into an int array and sends it
 * through ConsumerIrManager. Clicked is the plain click path with a 20 ms buzz; action uses a 100
 * ms buzz and, after a successful send, also reveals the "working" and "notworking" buttons inside
 * mView.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalOnClickListener implements View.OnClickListener {
    /**
     * Carrier frequency in hertz, as ConsumerIrManager.transmit expects.
     */
    private int mFrequancy;
    private int[] mPattern;
    /**
     * Spaces are stripped from this text on the first press and written back, so later presses
     * parse the already compacted text.
     */
    private String mMainFrame;

    private Activity mActivity;
    private View mView;
    private ConsumerIrManager mIrManager;
    
    /**
     * view must contain the working and notworking buttons, since both paths look them up when no
     * emitter is found.
     */
    LocalOnClickListener(Activity activity, int frequancy, String mainFrame, View view) {
        this.mActivity = activity;
        this.mFrequancy = frequancy;
        this.mMainFrame = mainFrame;
        this.mView = view;
    }

    public void onClick(View view) {
        Clicked();
    }

    private void goToNext() {
    }

    void Clicked() {

        Vibrator vv = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);

        // Vibration
        SharedPreferences sharedPrefs = mActivity.getSharedPreferences("Vibration",    Context.MODE_PRIVATE);
        // Vibration is on unless the preference was explicitly stored as false.
        Boolean vibrationOn = sharedPrefs.getBoolean("checkbox",true);
        if (vibrationOn) {
            if ((vv != null) && vv.hasVibrator()) {
                int Dura = 20;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vv.vibrate(VibrationEffect.createOneShot(Dura, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {    // This method was deprecated in API level 26
                    vv.vibrate(Dura);
                }
            }
        }
        // Vibration

        mMainFrame = mMainFrame.replace(" ", "");
        // Worked parse: "100, 200,300" becomes "100,200,300", then [100, 200, 300]. An empty or
        // non-numeric entry makes parseInt throw here, outside the try block, so nothing is sent.
        List<String> items = new ArrayList<>( Arrays.asList(mMainFrame.split(",")) );
        int arr[] = new int[items.size()];
        for (int i = 0; i < items.size(); i++)
        {
            arr[i] = Integer.parseInt(items.get(i));
        }
        mPattern = arr;

        try {
            // A missing IR service or a device without an emitter hides both feedback buttons,
            // since no code was sent.
            if ((mIrManager == null) || !mIrManager.hasIrEmitter()) {
                Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                goToNext();
            }
            else {
                // transmit takes alternating on and off durations in microseconds; any exception
                // from the probe or from transmit is caught, and the press ends with no message.
                mIrManager.transmit(mFrequancy, mPattern);
            }
        }catch (Exception e){
            goToNext();
        }

    }

    /**
     * Same as Clicked but with a longer buzz, and it shows both feedback buttons once the code is
     * sent.
     */
    public  void action(){
        Vibrator vv = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Unlike Clicked, this path rules out only a null vibrator and never asks hasVibrator.
        if (Boolean.valueOf(
                mActivity.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true)) && (vv != null)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vv.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vv.vibrate(100);
            }
        }

        mMainFrame = mMainFrame.replace(" ","");
        List<String> items = new ArrayList<>( Arrays.asList(mMainFrame.split(",")) );
        int arr[] = new int[items.size()];
        for (int i = 0; i < items.size(); i++)
        {
            arr[i] = Integer.parseInt(items.get(i));
        }
        mPattern = arr;

        try {
            mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
            if ((mIrManager == null)) {
                Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                goToNext();
            }
            else if (!mIrManager.hasIrEmitter()){
                Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                goToNext();
            }
            else {
                // The feedback buttons appear only after transmit returns without throwing.
                mIrManager.transmit(mFrequancy, mPattern);
                mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            goToNext();
        }
    }
}
