/*
 * Hosts a tabbed pager of five remote fragments under a banner ad, records the selected tab in the
 * static slide, and controls how the user leaves the screen. onCreate reads the IR flag that
 * MainActivity stores in the "IrC" preferences. onBackPressed needs two presses within 20 seconds,
 * then clears the stored "Activity" string and starts MainActivity; on the first press, a device
 * without IR also gets the rating prompt. setCurrentItem lets a fragment's helper move the pager
 * by a relative step.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;
import com.quasanor.insigniatvremote.R;

import rating.FeedbackListener;
import rating.RatePrompt;

public class LgActivity extends AppCompatActivity implements MaxAdViewAdListener {
    /**
     * Last tab position chosen or reselected; being static, it outlives this activity instance and
     * is shared by every instance.
     */
    public static int slide;
    /**
     * Set by the first back press and cleared by a delayed task 20 seconds later; a second press
     * inside that window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    private MaxAdView adViewMax;
    private androidx.viewpager.widget.ViewPager viewPager;
    private TabLayout tabLayout;
    private CustomFragmentAdapter adapter;
    private ConsumerIrManager irManager;
    private Context mcontext;
    /**
     * Copy of the "nmmber" flag in the "IrC" preferences, read once in onCreate; true when the
     * device reported an IR emitter.
     */
    Boolean haveIR;

    /**
     * Putting null under the empty key removes that entry, so MainActivity's startup check later
     * reads null and does not jump to the saved-remote screen.
     */
    public void ActivityNull() {
        SharedPreferences.Editor editor = getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
        editor.putString("", null);
        editor.apply();
    }

    public void AppRater() {
        RatePrompt prompt = RatePrompt.with(this);
        // Zero install days and zero launches let the prompt qualify at once; 2 is the remind
        // interval handed to the library.
        prompt.setInstallDays(0).setLaunchTimes(0).setRemindInterval(2);
        prompt.setShowLaterButton(true);
        prompt.monitor();
        // Feedback typed into the prompt is only shown back as a toast.
        prompt.setOnFeedbackListener(new FeedbackListener() {
            @Override
            public void onFeedbackReceived(String feedback) {
                Toast.makeText(LgActivity.this, feedback, Toast.LENGTH_SHORT).show();
            }
        });

        // The rate, thanks and sorry dialog texts are each set through a separate with(this) call
        // after monitor().
        RatePrompt.with(this).setRateTitle("How do you like our App").setRateLaterText("LATER_TEXT").setRateNeverText("NEVER_TEXT").setRateCancelable(false);
        RatePrompt.with(this).setThanksTitle("Thanks You!").setThanksMessage("Do you like to post the review.").setThanksPositiveText("Sure").setThanksNegativeText("No Thanks!").setThanksCancelable(false);
        RatePrompt.with(this).setSorryTitle("We're Really Sorry").setSorryMessage("Could You tell us what problem did you face. It will Help us improve.").setSorryPositiveText("Submit").setSorryNegativeText("No Thanks!").setSorryCancelable(false);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // The base handler runs first; the saved screen name is cleared before MainActivity
            // starts, so the home list opens rather than the saved remote.
            super.onBackPressed();
            Intent intent = new Intent(LgActivity.this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The rating prompt is offered only when the stored flag says there is no IR emitter, and
        // only on the first of the two presses.
        if (!haveIR) {
            AppRater();
        }
        // Handler() binds to the main thread's looper here; after 20000 ms the flag resets, so a
        // press later than that counts as a first press again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 20000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair);

        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        // Banner Ads

        adViewMax = findViewById(R.id.banner_ad_view);
        adViewMax.setListener(this);
        adViewMax.loadAd();
        // MainActivity writes this flag before opening this screen; false is the default when it
        // was never written.
        SharedPreferences sharedPrefs = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = sharedPrefs.getBoolean("nmmber", false);
        tabLayout = findViewById(R.id.tablayout_id);
        viewPager = findViewById(R.id.viewpager_id);
        adapter = new CustomFragmentAdapter(getSupportFragmentManager());

        // Tab order follows the add order, so page 0 is InsigniaTV1 and each "not working" step
        // moves to the next fragment in this list.
        adapter.AddFragment(new InsigniaTV1(), "InsigniaTV1");
        adapter.AddFragment(new InsigniaTV2(), "InsigniaTV2");
        adapter.AddFragment(new InsigniaTV3(), "InsigniaTV3");
        adapter.AddFragment(new InsigniaTV4(), "InsigniaTV4");
        adapter.AddFragment(new InsigniaTV5(), "InsigniaTV5");

        viewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, titled with the names given to
        // AddFragment.
        tabLayout.setupWithViewPager(viewPager);
        final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                slide = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                slide = tab.getPosition();
            }
        };
        // Selection and reselection both store the tab index in slide; unselection needs no
        // action.
        tabLayout.setOnTabSelectedListener(listener);


    }


    /**
     * The banner callbacks are required by MaxAdViewAdListener; none of them acts on a load,
     * failure or click.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    /**
     * item is an offset from the current page, not an index: with page 1 showing,
     * setCurrentItem(1, true) scrolls to page 2.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + item, smoothScroll);
    }
}
