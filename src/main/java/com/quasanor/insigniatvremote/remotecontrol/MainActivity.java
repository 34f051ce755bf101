/*
 * Home screen that probes the device for an IR emitter, stores the answer as the "nmmber" flag in
 * the "IrC" preferences and routes the user to one of three remote screens. onCreate starts the
 * AppLovin SDK with MAX mediation, then runs CheckAds and AdsIntersitial; the latter prepares an
 * interstitial only when the flag is false. A list click opens its target directly, except that
 * the entry for LgActivity goes through the interstitial first on a device without IR. Last,
 * checkAndSendLastFragmentString jumps to TempleteActivity when saved rows exist and the
 * "Activity" preference string is set.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.quasanor.insigniatvremote.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    static Boolean googleAdClick = false;
    static Boolean facebookAdClick = false;
    int adNumber;
    ConsumerIrManager mIrManager;
    Intent intent;
    /**
     * Each Word pairs a label, an icon and the activity opened on click; onItemClick matches the
     * labels by their exact text.
     */
    ArrayList<Word> listItem = new ArrayList<Word>();
    int restoredText, random;
    /**
     * Inclusive bounds for the random value drawn in CheckAds.
     */
    int min = 2;
    int max = 3;
    /**
     * model is true for entries that never show an interstitial; it stays null until the first
     * list click.
     */
    Boolean haveIR, model;
    /**
     * Created only by AdsIntersitial on devices without IR, so it is null whenever haveIR is true.
     */
    ApplovinMax applovinMax;
    DatabaseHelper mDbHelper;
    Boolean checkError = false;
    SQLiteDatabase db;
    SharedPreferences prefs1;


    /**
     * Removes the string under the empty key in the "Activity" preferences, because putString with
     * null removes the entry; the next startup check then finds no saved screen.
     */
    public void ActivityNull() {
        SharedPreferences.Editor editor = this.getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
        editor.putString("", null);
        editor.apply();
    }

    public void AdsIntersitial() {
        // CheckAds runs again here even though onCreate already called it; each call rebuilds the
        // flag from a fresh emitter probe.
        try {
            CheckAds();
        } catch (Exception e) {
            // As in onCreate: a failed IR probe counts as no IR.
            getSharedPreferences("IrC", Context.MODE_PRIVATE).edit().putBoolean("nmmber", false).apply();
        }
        SharedPreferences sharedPrefs = this.getSharedPreferences(
                "IrC", Context.MODE_PRIVATE);
        haveIR = sharedPrefs.getBoolean("nmmber", false);
        Log.v(">>>>", ">>>>" + haveIR);
        // Only devices without IR load an interstitial.
        if (!haveIR) {
            applovinMax = new ApplovinMax(this);
            applovinMax.ApplovinMaxCreateInterstitial(this);
        }
    }

    /**
     * Net result: the flag ends true only when the IR service exists and reports an emitter. A
     * stored true is first reset to false, so a device whose service exists without an emitter
     * also ends false.
     */
    public void CheckAds() {
        SharedPreferences sharedPrefs = this.getSharedPreferences(
                "IrC", Context.MODE_PRIVATE);
        Boolean phone = sharedPrefs.getBoolean("nmmber", false);

        mIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (phone) {
            SharedPreferences.Editor editor = this.getSharedPreferences(
                    "IrC", Context.MODE_PRIVATE).edit();
            editor.putBoolean("nmmber", false);
            editor.apply();
        }
        if (mIrManager != null) {
            if (mIrManager.hasIrEmitter()) {
                SharedPreferences.Editor editor = this.getSharedPreferences(
                        "IrC", Context.MODE_PRIVATE).edit();
                editor.putBoolean("nmmber", true);
                editor.apply();
            }
        } else {
            SharedPreferences.Editor editor = this.getSharedPreferences(
                    "IrC", Context.MODE_PRIVATE).edit();
            editor.putBoolean("nmmber", false);
            editor.apply();

            // nextInt((3 - 2) + 1) is nextInt(2), which gives 0 or 1, so random is 2 or 3.
            random = new Random().nextInt((max - min) + 1) + min;

        }
    }


    /**
     * task is non-null only after RepeatedCode stored "0" and no exit through LgActivity's back
     * button has removed it since.
     */
    public void checkAndSendLastFragmentString() {

        SharedPreferences sharedPreferences = this.getSharedPreferences("Activity", Context.MODE_PRIVATE);
        String task = sharedPreferences.getString("", null);
        Log.v("MainActivity", "This is the Activity " + task);
        mDbHelper = new DatabaseHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "name",
        };


        // Perform a query on the pets table

        Cursor cursor = db.query("pets", projection, "_ID", null, null, null, null);

        // The selection "_ID" on its own keeps rows whose _ID is neither null nor zero. The count
        // is read and the cursor and database closed before any navigation.
        int cursorCount = cursor.getCount();

        cursor.close();
        db.close();

        // Rows plus a stored screen name open the saved list, while no rows clears the name and
        // shows a hint. Rows without a stored name keep the user on this screen.
        if (cursorCount > 0 && task != null) {

            intent = new Intent(MainActivity.this, TempleteActivity.class);
            startActivity(intent);
        } else if (cursorCount == 0) {
            ActivityNull();
            Toast.makeText(MainActivity.this, "No Remote Found, Tap LG  ", Toast.LENGTH_LONG).show();

        }

    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task, so back from home leaves the app
        // instead of returning to a remote screen.
        finishAffinity();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check matters on IR devices, where no ApplovinMax was created.
        if (applovinMax != null) {
            applovinMax.dismissProgress();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // MAX is set as the mediation provider before the SDK initializes; the init callback does
        // nothing.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });

        try {
            CheckAds();
        } catch (Exception e) {
            SharedPreferences.Editor editor = this.getSharedPreferences(
                    "IrC", Context.MODE_PRIVATE).edit();
            editor.putBoolean("nmmber", false);
            editor.apply();
        }
        SharedPreferences sharedPrefs2 = this.getSharedPreferences(
                "IrC", Context.MODE_PRIVATE);
        haveIR = sharedPrefs2.getBoolean("nmmber", false);
        AdsIntersitial();
        listItem.add(new Word("Insignia Smart", R.drawable.ic_tv_black_24dp, com.quasanor.insigniatvremote.MainActivity.class));
        listItem.add(new Word("Insignia IR Model", R.drawable.ic_tv_black_24dp, LgActivity.class));
        listItem.add(new Word("Saved Remote", R.drawable.ic_save_black_24dp, TempleteActivity.class));
        WordAdapter adapters = new WordAdapter(this, listItem, R.layout.grade);
        ListView listView = findViewById(R.id.gridview);
        listView.setAdapter(adapters);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // checkError becomes true on the first click and is passed to
                // ApplovinMaxShowInterstitial along with the target class.
                checkError = true;

                Class category = listItem.get(position).retrieveClassName();
                // Only the second entry sets model to false. The labels must match those added to
                // listItem exactly, or model keeps its previous value.
                switch (listItem.get(position).getmText()) {
                    case "Insignia Smart":
                        model = true;
                        break;
                    case "Insignia IR Model":
                        model = false;
                        break;
                    case "Saved Remote":
                        model = true;
                        break;
                }


                // For example, on a device without IR the LgActivity entry hands its class to the
                // ad helper, while a device with IR starts LgActivity at once; every other entry
                // always starts directly.
                if (!haveIR && !model) {
                    applovinMax.ApplovinMaxShowInterstitial(category, checkError);
                } else {
                    intent = new Intent(MainActivity.this, listItem.get(position).retrieveClassName());
                    startActivity(intent);
                }
            }
        });

        TextView textView = findViewById(R.id.info);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final Dialog dialod = new Dialog(MainActivity.this);
                LinearLayout linearLayout = new LinearLayout(MainActivity.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                TextView howToUse = new TextView(MainActivity.this);
                howToUse.setText("How to Use:\n----------------------\n\nFor Smart TV Connect your Phone and TV to the same Wi-Fi\n\nPoint Phone at TV.\n\nPress Power button and wait for TV to turn ON or OFF. \n\nIf your TV is turned ON by “Remote”, Select “Yes and enjoy.\n\nIf your TV is Not Turned ON by “Remote”, Select “No” and Try next Remote.\n\nTry same process until your TV responds.\n\nFor any enquiry feel free to Contact Us.");
                // Padding is in pixels, so its on-screen size varies with screen density.
                howToUse.setPadding(114, 114, 114, 114);
                linearLayout.addView(howToUse);

                dialod.setContentView(linearLayout);
                dialod.show();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares the store link from string resources as plain text through the system
                // chooser.
                String playUrl = getString(R.string.play_store_url);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, playUrl);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));

                intent.putExtra(Intent.EXTRA_SUBJECT, "Support for Remote");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // resolveActivity returns null when no installed app handles mailto, and then the
                // toast is shown instead of a chooser.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(MainActivity.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Runs last, after the list and buttons are set up, so a redirect to TempleteActivity
        // leaves this screen ready behind it.
        checkAndSendLastFragmentString();
    }


}
