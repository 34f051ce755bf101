/*
 * Wraps one interstitial ad so that opening an activity can pass through it.
 * ApplovinMaxCreateInterstitial must run first, as it alone sets interstitialAd and starts
 * loading. ApplovinMaxShowInterstitial stores the target intent and either shows the ad or, if
 * none is ready, starts the activity at once. The ad callbacks later start that stored intent when
 * the ad is hidden or fails to display.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ApplovinMax implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;

    private Context mContext;
    private Intent mIntent;
    private Boolean mCheckError = false;
    private ProgressDialog progressDialog;

    public ApplovinMax(Context mContext) {
        this.mContext = mContext;
    }
    public void ApplovinMaxCreateInterstitial(Activity activity ){
        interstitialAd = new MaxInterstitialAd( "YOUR_AD_UNIT_ID", activity );
        interstitialAd.setListener( this );
        interstitialAd.loadAd();
    }
    public void ApplovinMaxShowInterstitial(Class clas, Boolean checkError){

        // Kept in a field because the target is started later, from onAdHidden or
        // onAdDisplayFailed.
        mIntent = new Intent(mContext, clas);
        // isReady stays false until onAdLoaded, and also after a failed load, which then takes the
        // direct path below.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();

        } else {
            mContext.startActivity(mIntent);

        }

    }

    public void onAdLoaded(final MaxAd ad)
    {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        Log.v( ">>>>>>", "onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    public void onAdDisplayed(final MaxAd ad)
    {
        Log.v( ">>>>>>", "onAdDisplayed");
    }

    public void onAdClicked(final MaxAd ad)
    {
        Log.v( ">>>>>>", "onAdClicked");
    }

    /**
     * The progress dialog stays until dismissProgress.
     */
    public void onAdHidden(final MaxAd ad)
    {
        Log.v( ">>>>>>", "onAdHidden");
        mContext.startActivity(mIntent);
        // Shown just after the target is started, using this object's context.
        progressDialog = ProgressDialog.show(mContext, "", "Setting Up Your Remote...", true);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // No ad was shown, so onAdHidden will not come: the target opens at once.
        mContext.startActivity(mIntent);
    }
}
