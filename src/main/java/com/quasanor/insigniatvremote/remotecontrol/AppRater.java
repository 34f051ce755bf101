/*
 * Decides on each launch whether to show a rate-this-app dialog, keeping its counters in the
 * "apprater" shared preferences. app_launched counts launches, records the first-launch time and,
 * when both thresholds are met, opens showRateDialog with its own pending editor. That editor is
 * committed right after the dialog opens, and the dialog's rate button later writes the
 * "dontshowagain" flag through the same editor, which ends all later prompts.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AppRater {

    /**
     * Store page address opened by the rate button, despite the name.
     */
    private final static String APP_PNAME = "https://play.google.com/store/apps/details?id=com.quasanor.insigniatvremote";// Pname

    private static final String APP_TITLE = "Insignia TV Remote Control";// App Name
    /**
     * With both thresholds at 0, every launch before "dontshowagain" is set meets them and shows
     * the dialog.
     */
    private final static int DAYS_UNTIL_PROMPT = 0;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 0;//Min number of launches

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Set only by the rate button; once true, nothing is counted or shown again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // With DAYS_UNTIL_PROMPT at 0 the added span is 0, so this holds whenever the clock
            // has not gone back past the stored first launch.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }

        // Saves the count and first-launch time; showRateDialog returns as soon as the dialog is
        // shown, so this runs before any button is pressed.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoyed using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate Us 5 Star!!");
        b1.setBackgroundColor(Color.parseColor("#068404"));
        b1.setTextColor(Color.parseColor("#ffffffff"));
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null editor skips both saving the flag and opening the store page, but the
                // dialog is still dismissed.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PNAME)));
                }
                dialog.dismiss();

            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Worst, Need Imporvement");
        b2.setBackgroundColor(Color.parseColor("#c60b05"));
        b2.setTextColor(Color.parseColor("#ffffffff"));
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@remote-help.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Insignia Support");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // resolveActivity returns null when no app handles mailto, so the toast replaces a
                // startActivity call that would throw ActivityNotFoundException.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(mContext, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("Remind me later");
        b3.setBackgroundColor(Color.parseColor("#455879"));
        b3.setTextColor(Color.parseColor("#ffffffff"));
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saves nothing, so the dialog comes back on the next launch.
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();


    }

}
