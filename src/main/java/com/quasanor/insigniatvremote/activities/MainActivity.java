/*
 * Runs the main remote screen, where a bottom navigation bar swaps fragments into one host view.
 * It chooses infrared, Roku or generic remote and control fragments from TvDeviceManager's
 * launchPending and device-type state. State is shared through singletons and saved preferences
 * rather than passed arguments: other screens set TvDeviceManager.paired and AdManager flags, and
 * onResume consumes them to rebuild the menu or show an interstitial. onCreate shows a default
 * remote, registers two broadcast receivers, prepares ads and counts the launch; it then either
 * restores a saved IR brand or opens device search, fetches remote config and checks for a review
 * prompt. Back presses open an exit dialog that can carry the preloaded native ad, and onDestroy
 * releases that ad and unregisters the receivers.
 */
package com.quasanor.insigniatvremote.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quasanor.insigniatvremote.R;

import apps.AppsFragment;
import apps.CastFragment;
import apps.ControlFragment;
import apps.IrControlFragment;
import apps.IrRemoteFragment;
import apps.RemoteFragment;
import apps.RokuRemoteFragment;
import apps.SettingsFragment;

import app.control.AdManager;
import control.IrManager;
import app.control.PrefsHelper;
import app.control.TvDeviceManager;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {



    /**
     * Preloaded native ad, shown only inside the exit dialog.
     */
    private NativeAd nativeAd;

    private FirebaseRemoteConfig remoteConfig;

    private FrameLayout fragmentHost;
    private BottomNavigationView bottomNav;




    /**
     * Asks for a review once three conditions hold: the user has connected to a device, no request
     * has succeeded before, and the app has been launched at least three times. onCreate
     * increments the count before this runs, so the first check that can pass is on the third
     * launch.
     */
    private void checkReviewRequest()
    {
        int launchesCount = PrefsHelper.getInstance(this).getInt("launchesCount",0);

        boolean reviewRequestShown = PrefsHelper.getInstance(this).getBoolean("reviewRequestShown", false);
        boolean connectedToDevice = PrefsHelper.getInstance(this).getBoolean("connectedToDevice", false);
        if (reviewRequestShown == false && connectedToDevice)
        {
            if (launchesCount >= 3)
            {
                requestReview();
            }
        }
    }

    private void fetchRemoteConfig()
    {

        // The listener is tied to this activity, so it is dropped if the activity stops before the
        // fetch completes; on failure the earlier saved values stay in force.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if(task.isSuccessful() == true)
                {
                    remoteConfig.getBoolean("showAdsOnLaunch");
                    // showAdsAfterIrTV goes to preferences because IRSearchActivity reads it from
                    // there when a brand is picked; the interstitial interval goes straight to
                    // AdManager.
                    boolean showAdsAfterIrTV = remoteConfig.getBoolean("showAdsAfterIrTV");
                    long interstitialInterval = remoteConfig.getLong("interstitialAdsInterval");

                    PrefsHelper.getInstance(MainActivity.this).putBoolean("showAdsAfterIrTV",showAdsAfterIrTV);
                    AdManager.getInstance().interstitialInterval = interstitialInterval;
                }
            }
        });
    }
    /**
     * Replaces whatever fragment is in host_fragment. Any exception, such as committing after the
     * state is saved, is swallowed and the current fragment stays.
     */
    private void showFragment(Fragment fragment)
    {
        try {

            {
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.host_fragment, fragment);
                transaction.commit();
            }

        }
        catch (Exception e){}
    }
     /**
      * Binds each asset view and fills headline and media, then hides the body, call to action or
      * icon when the ad lacks it. INVISIBLE keeps the space, while a missing icon uses GONE and
      * frees it.
      */
     private void populateAdView(final NativeAd nativeAd, NativeAdView adView)
    {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }


    /**
     * Picks the fragment for the tapped tab. Remote and control depend on device state and return
     * early; the other tabs fall through to the shared showFragment call.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment = null;
        switch (item.getItemId())
        {
            case R.id.remote:

                // launchPending wins over device type: the IR remote comes first, then Roku, else
                // the generic remote.
                fragment = TvDeviceManager.getInstance(this).launchPending ? IrRemoteFragment.newInstance() :
                        TvDeviceManager.getInstance(this).isRoku() ? RokuRemoteFragment.newInstance() : RemoteFragment.newInstance();
                showFragment(fragment);
                return true;

            case R.id.cast:

                fragment = CastFragment.newInstance();
                break;

            case R.id.control:

                fragment = TvDeviceManager.getInstance(this).launchPending ? IrControlFragment.newInstance() : ControlFragment.newInstance();
                showFragment(fragment);
                return true;


            case R.id.settings:

                fragment = SettingsFragment.newInstance();

                break;

            case R.id.apps:

                fragment = AppsFragment.newInstance();

                break;

            // Returning false for unknown ids leaves the tapped item unselected.
            default:
                return false;
        }
        showFragment(fragment);
        return true;
    }

    /**
     * Sets reloadNativeAd so the next onCreate loads a fresh ad, then destroys the held one;
     * destroy errors are ignored.
     */
    public void markAdsClosed()
    {
        AdManager.getInstance().reloadNativeAd = true;
        try {
            if (nativeAd != null)
            {
                nativeAd.destroy();
            }
        }catch(Exception e){}
    }

    public void logAdClick()
    {
        AppEventsLogger analytics = AppEventsLogger.newLogger(this);
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "native");
        analytics.logEvent("AdClick", bundle);
    }

    public void logAdImpression()
    {
        AppEventsLogger analytics = AppEventsLogger.newLogger(this);
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "native");
        analytics.logEvent("AdImpression", bundle);
    }
    /**
     * Skips ad-free users. Otherwise it fetches one native ad with unmuted video and only stores
     * it, destroying the previous one, for the exit dialog to show later; clicks are logged as
     * AdClick.
     */
    public void loadNativeAd()
    {
        if(AdManager.getInstance().isAdFree(this))
        {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_MAIN_NATIVE_AD_UNIT_ID");

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (MainActivity.this.nativeAd != null) {
                    MainActivity.this.nativeAd.destroy();
                }
                MainActivity.this.nativeAd = nativeAd;
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdClicked() {
                logAdClick();

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build())
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Runs only while paired is set and clears it first, so the menu is rebuilt once per pairing.
     * launchPending is checked before any device type, so IR mode gets the IR menu even when a
     * device type also matches.
     */
    public void updateBottomMenu()
    {
        if(TvDeviceManager.getInstance(this).paired)
        {
            TvDeviceManager.getInstance(this).paired = false;
            bottomNav.getMenu().clear();
            if(TvDeviceManager.getInstance(this).launchPending)
            {
                bottomNav.inflateMenu(R.menu.bottom_nav_menu_ir);
            }
            else if(TvDeviceManager.getInstance(this).isRoku())
            {
                bottomNav.inflateMenu(R.menu.bottom_nav_menu_roku);
            }
            else if(TvDeviceManager.getInstance(this).isFireTv())
            {
                bottomNav.inflateMenu(R.menu.bottom_nav_menu_firetv);
            }
            else if(TvDeviceManager.getInstance(this).isAndroidTv() || TvDeviceManager.getInstance(this).isVizio()) {

                // Android TV and Vizio share the IR menu layout
                bottomNav.inflateMenu(R.menu.bottom_nav_menu_ir);
            }
            else
            {
                bottomNav.inflateMenu(R.menu.bottom_nav_menu);
            }
            // Rebuilds the remote tab's fragment to match the new state, if that tab is selected.
            reloadRemoteFragment();
        }
    }

    /**
     * ADS_LOADED triggers another native ad load.
     */
    BroadcastReceiver adsLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNativeAd();

        }
    };

    /**
     * ANDROID_RECONNECT sends the user back to the device search screen, posted to the UI thread.
     */
    BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Intent intent = new Intent(MainActivity.this,com.quasanor.insigniatvremote.MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    };

    @Override
    public void onBackPressed()
    {
        // Back never finishes directly; only the dialog's yes button or an error while building
        // the dialog ends the activity.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragmentHost = findViewById(R.id.host_fragment);
        bottomNav = findViewById(R.id.bottom_view);
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setItemBackgroundResource(R.drawable.bg_transparent);

        // A generic remote shows first; restoring IR mode below may replace it through
        // updateBottomMenu.
        showFragment(RemoteFragment.newInstance());

        // Registered here and unregistered in onDestroy; the two must stay paired or the receivers
        // outlive the activity.
        registerReceiver(adsLoadedReceiver,new IntentFilter("ADS_LOADED"));
        registerReceiver(reconnectReceiver,new IntentFilter("ANDROID_RECONNECT"));


        try
        {
            AdManager.getInstance().attach(this);
            // reloadNativeAd is a one-shot flag set by markAdsClosed and consumed here.
            if (AdManager.getInstance().reloadNativeAd)
            {
                AdManager.getInstance().reloadNativeAd = false;
                loadNativeAd();
            }
        }
        catch(Exception e){}

        // Must run before checkReviewRequest at the end so this launch is counted.
        incrementLaunchCount();

        // With no saved IR brand, the user goes to device search, unless the search has just
        // paired a TV and opened this screen; otherwise the saved IR mode is restored without
        // searching.
        if(!PrefsHelper.getInstance(this).getBoolean("lastModeIR",false))
        {
            if(!TvDeviceManager.getInstance(this).paired)
            {
                Intent intent = new Intent(this, com.quasanor.insigniatvremote.MainActivity.class);
                startActivity(intent);
            }
        }
        else
        {
            // Restores the IR state that IRSearchActivity set on selection, so updateBottomMenu
            // builds the IR menu now. The later call in onResume then finds paired cleared and
            // does nothing.
            TvDeviceManager.getInstance(this).paired = true;
            TvDeviceManager.getInstance(this).launchPending = true;
            IrManager.getInstance(this).setBrand(PrefsHelper.getInstance(this).getString("lastModeBrand"));
            updateBottomMenu();
        }

        try
        {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // A minimum fetch interval of zero lets every launch fetch fresh values; values from
            // remote_config_defaults apply until a fetch succeeds.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build());

            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            fetchRemoteConfig();
        }
        catch(Exception e){}

        checkReviewRequest();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Releases the ad however the screen ends; the next onCreate loads a fresh one.
        markAdsClosed();
        unregisterReceiver(adsLoadedReceiver);
        unregisterReceiver(reconnectReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AdManager.getInstance().resume(this);


        // Picks up a pairing made while another screen was in front.
        updateBottomMenu();
        // showAdOnResume is one-shot and set by IRSearchActivity; clearing it before showing keeps
        // the interstitial from repeating.
        if (AdManager.getInstance().showAdOnResume)
        {
            AdManager.getInstance().showAdOnResume = false;
            AdManager.getInstance().showInterstitial();
        }
    }

    /**
     * Makes the same choice as the remote tab in onNavigationItemSelected, but only when the
     * remote tab is selected.
     */
    public void reloadRemoteFragment()
    {
        if (bottomNav.getSelectedItemId() == R.id.remote)
        {
            Fragment fragment = TvDeviceManager.getInstance(this).launchPending ? IrRemoteFragment.newInstance() :
                    TvDeviceManager.getInstance(this).isRoku() ? RokuRemoteFragment.newInstance() : RemoteFragment.newInstance();
            showFragment(fragment);
        }
    }
    /**
     * Logs the request, then starts the review flow only if the review request succeeds.
     * reviewRequestShown is saved only then, so failed requests are retried on later launches.
     */
    public void requestReview()
    {
        FirebaseAnalytics.getInstance(this).logEvent("requestReview", null);
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        com.google.android.play.core.tasks.Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(com.google.android.play.core.tasks.Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    PrefsHelper.getInstance(MainActivity.this).putBoolean("reviewRequestShown", true);
                    reviewManager.launchReviewFlow(MainActivity.this, task.getResult());
                }
            }
        });
    }
    public void showExitDialog ()
    {
        try {

            // The dialog is not cancelable, so only yes or no closes it; yes releases the ad and
            // finishes.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(new android.view.ContextThemeWrapper(
                    this, R.style.AlertDialogTheme))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            markAdsClosed();
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.no), null).setCancelable(false);

            // Ad-free users, or those with no ad loaded yet, get the plain message. Otherwise the
            // ad view goes into back_dialog's back_ads frame and an impression is logged.
            if (AdManager.getInstance().isAdFree(this) || nativeAd == null) {
                builder.setMessage(getString(R.string.backsure));
            } else {

                RelativeLayout dialogLayout = (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.back_dialog, null);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);

                populateAdView(nativeAd, adView);
                FrameLayout frameLayout =
                        dialogLayout.findViewById(R.id.back_ads);
                frameLayout.addView(adView);
                builder.setView(dialogLayout);
                logAdImpression();
            }


            builder.create();
            builder.show();
        } catch (Exception e) {
            // Any failure while building the dialog finishes the activity, so back still exits.
            e.printStackTrace();
            finish();
        }
    }
    /**
     * Read-then-write increment: a stored 2 becomes 3, and a missing value counts as 0, so the
     * first launch stores 1.
     */
    public void incrementLaunchCount()
    {
        PrefsHelper.getInstance(this).putInt("launchesCount",
                PrefsHelper.getInstance(this).getInt("launchesCount",0) + 1);
    }
}
