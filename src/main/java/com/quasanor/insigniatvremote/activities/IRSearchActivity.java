/*
 * Lets the user pick a TV brand for infrared control from a searchable list and records that
 * choice for the rest of the app. Brand names come from a string-array resource into a
 * BrandAdapter, and each text change in the SearchView is passed to the adapter's filter. Tapping
 * a row does several things: it sets shared flags on TvDeviceManager, AdManager and saved
 * preferences, hands the brand to IrManager, logs analytics and closes the screen. MainActivity
 * then rebuilds its menu from those flags when it resumes. A native ad is loaded into a
 * placeholder only when ads are enabled and the user is not ad-free, and it is released in
 * onDestroy.
 */
package com.quasanor.insigniatvremote.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.BrandAdapter;

import app.control.AdManager;
import control.IrManager;
import app.control.PrefsHelper;
import app.control.RecyclerHelper;
import app.control.TvDeviceManager;

public class IRSearchActivity extends AppCompatActivity {


    private BrandAdapter brandAdapter;
    private RecyclerView tvList;
    private SearchView searchView;



    private Toolbar toolbar;

    private RelativeLayout adContainer;
    /**
     * Holds the currently shown native ad so it can be destroyed when replaced or when the
     * activity ends.
     */
    private NativeAd nativeAd;




    /**
     * Returns at once for ad-free users. Otherwise it requests one native ad with video muted at
     * start and reveals the ad container only once an ad arrives, so a failed load leaves the
     * container as the layout set it.
     */
    private void loadNativeAd()
    {
        if(AdManager.getInstance().isAdFree(this))
        {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_IR_SEARCH_NATIVE_AD_UNIT_ID");

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Destroys any earlier ad before keeping the new one, so a repeated load does not
                // hold two.
                if (IRSearchActivity.this.nativeAd != null) {
                    IRSearchActivity.this.nativeAd.destroy();
                }
                IRSearchActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_main, null);
                populateAdView(IRSearchActivity.this.nativeAd, adView);
                // Clears the placeholder first so only the newest ad view is shown.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Sends a tv_selected event with the brand as manufacturer and the fixed value irda in every
     * other field; any exception is swallowed so analytics cannot stop the selection.
     */
    public void logTvSelected(String tvName)
    {
        try {
            Bundle params = new Bundle();
            params.putString("manufacturer", tvName);
            params.putString("model", "irda");
            params.putString("friendlyName", "irda");
            params.putString("services", "irda");
            params.putString("mode", "irda");
            FirebaseAnalytics.getInstance(this).logEvent("tv_selected", params);
        }catch(Exception e){}
    }

    /**
     * Logs tv_selected_hq to both Firebase Analytics and Facebook App Events. It also logs a
     * content-view event whose id is the brand with _irda appended, so brand X becomes X_irda.
     */
    public void logTvSelectedHq(String tvName){
        try {
            Bundle params = new Bundle();

            params.putString("services", "irda");
            FirebaseAnalytics.getInstance(IRSearchActivity.this).logEvent("tv_selected_hq", params);
            AppEventsLogger analytics = AppEventsLogger
                    .newLogger(IRSearchActivity.this);
            analytics.logEvent("tv_selected_hq", params);

            Bundle paramsFB = new Bundle();
            paramsFB.putString("fb_content_type", "product");
            paramsFB.putString("fb_content_id", tvName+"_irda");
            analytics.logEvent("fb_mobile_content_view", paramsFB);

        }catch (Exception e){}
    }
    /**
     * Registers each asset view by id before filling text and media, then attaches the ad last
     * with setNativeAd; the icon, price, store and advertiser views are registered but not filled
     * here.
     */
    public void populateAdView(final NativeAd nativeAd, NativeAdView adView)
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
        // A missing body uses INVISIBLE, which keeps its space in the layout.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.GONE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irsearch);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, because getSupportActionBar below returns the bar
        // set by that call.
        toolbar.setNavigationIcon(R.drawable.ic_back);

        adContainer = findViewById(R.id.rel_ads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getString(R.string.selecttvbrand));
        // Arrays.asList gives a fixed-size list; wrapping it in an ArrayList gives a resizable
        // copy.
        ArrayList<String> brands = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.brands_array)));

        brandAdapter = new BrandAdapter(this, brands);

        tvList = findViewById(R.id.rec_tvs);
        tvList.setLayoutManager(new LinearLayoutManager(this));
        tvList.setAdapter(brandAdapter);

        searchView = findViewById(R.id.search_view);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.searchtvbrand));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // Filters on every keystroke; submit returns false so the SearchView keeps its
                // default submit handling.
                brandAdapter.getFilter().filter(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }
        });

        RecyclerHelper.attachTo(tvList).setOnItemClickListener(new RecyclerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int i, View v) {

                // launchPending marks IR mode, and paired tells MainActivity.updateBottomMenu to
                // rebuild the menu on its next resume. The saved lastModeIR and lastModeBrand let
                // MainActivity.onCreate restore this brand on later launches.
                TvDeviceManager.getInstance(IRSearchActivity.this).launchPending = true;
                TvDeviceManager.getInstance(IRSearchActivity.this).paired = true;
                PrefsHelper.getInstance(IRSearchActivity.this).putBoolean("lastModeIR", true);
                PrefsHelper.getInstance(IRSearchActivity.this).putString("lastModeBrand", brandAdapter.getBrand(i));
                // connectedToDevice is one of the conditions MainActivity.checkReviewRequest needs
                // before asking for a review.
                PrefsHelper.getInstance(IRSearchActivity.this).putBoolean("connectedToDevice", true);

                // MainActivity writes showAdsAfterIrTV from remote config. When it is set,
                // MainActivity shows an interstitial on its next resume and clears showAdOnResume.
                if(PrefsHelper.getInstance(IRSearchActivity.this).getBoolean("showAdsAfterIrTV",false))
                {
                    AdManager.getInstance().showAdOnResume = true;
                }

                IrManager.getInstance(IRSearchActivity.this).setBrand(brandAdapter.getBrand(i));

                logTvSelected(brandAdapter.getBrand(i));
                logTvSelectedHq(brandAdapter.getBrand(i));
                finish();
                // finish only schedules the close, so the broadcast below is still sent.
                sendBroadcast(  new Intent("CLOSE_SEARCH"));


            }
        });

        // Native ads load only when AdManager has them enabled; loadNativeAd also checks ad-free
        // status.
        if(AdManager.getInstance().nativeAdEnabled)
        {
            loadNativeAd();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow acts like the back button; the item is still passed to the
        // superclass.
        if (i == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
