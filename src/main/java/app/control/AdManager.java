package app.control;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import standin.BillingStandIn;

/**
 * Ads and the premium state for the whole app. Premium is a purchase: isAdFree and canAccess ask
 * the store's billing whether it was bought.
 */
public class AdManager {

    /** The store product that removes ads and opens the apps tabs. */
    public static final String PREMIUM = "premium";

    private static AdManager instance;

    public boolean reloadNativeAd = true;
    public boolean nativeAdEnabled = true;
    public boolean showAdOnResume = false;
    /** Seconds between two interstitials. */
    public long interstitialInterval = 60;

    private Activity activity;
    private InterstitialAd interstitialAd;
    private long lastInterstitial;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean isAdFree(Context context) {
        // Both ignore the context; the one purchase both hides ads and opens the apps tabs.
        return BillingStandIn.isPurchased(PREMIUM);
    }

    public boolean canAccess(Context context) {
        return BillingStandIn.isPurchased(PREMIUM);
    }

    /** Keeps the screen that ads are shown on and loads the next interstitial. */
    public void attach(Activity activity) {
        this.activity = activity;
        // Loads only when no ad is held; the ad arrives later, in onAdLoaded.
        if (interstitialAd == null && !isAdFree(activity)) {
            InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                        }
                    });
        }
    }

    public void resume(Activity activity) {
        this.activity = activity;
    }

    /** Shows the loaded interstitial unless ads are off or the last one is too recent. */
    public void showInterstitial() {
        long now = System.currentTimeMillis();
        if (activity == null || interstitialAd == null || isAdFree(activity)
                || now - lastInterstitial < interstitialInterval * 1000) {
            return;
        }
        lastInterstitial = now;
        interstitialAd.show(activity);
        // A shown interstitial can't be shown again, so it is dropped and the next one loaded.
        interstitialAd = null;
        attach(activity);
    }
}
