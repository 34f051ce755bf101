/*
 * Counts app launches in shared preferences and, once the launch count, the days since the first
 * launch and the days since the last "Later" all reach their limits, shows a star-rating dialog on
 * the main thread. The setters configure one shared instance fluently; the chosen rating then
 * leads to a thanks or a sorry dialog. "Never" or any rating sets dontshowagain, after which
 * monitor() returns at once, while "Later" only records remind_date.
 */
package rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quasanor.insigniatvremote.R;

/**
 * The rate prompt: after enough launches and days it asks for a star rating; four or five stars
 * lead to the "thanks" dialog and the store page, fewer to the "sorry" dialog whose text goes to
 * the FeedbackListener. It is the same prompt as remotecontrol.AppRater's dialog and keeps its
 * state in AppRater's preferences ("apprater": launch_count, date_firstlaunch, dontshowagain), so
 * an answer to either stops both. with() hands back one shared prompt.
 */
public class RatePrompt {
    /**
     * One day in milliseconds; being a long, it makes installDays * DAY and remindInterval * DAY
     * long products, so large day counts do not overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Settings made through one with() call carry over into later ones; only the context is
     * replaced each time.
     */
    private static RatePrompt instance;

    private Context context;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLaterButton = true;
    private FeedbackListener feedbackListener;
    private String rateTitle, rateLaterText = "Later", rateNeverText = "Never";
    private boolean rateCancelable = true;
    private String thanksTitle, thanksMessage, thanksPositiveText = "OK", thanksNegativeText = "Cancel";
    private boolean thanksCancelable = true;
    private String sorryTitle, sorryMessage, sorryPositiveText = "OK", sorryNegativeText = "Cancel";
    private boolean sorryCancelable = true;

    /**
     * Every later method, including the dialogs, uses whichever context was passed most recently.
     */
    public static RatePrompt with(Context context) {
        if (instance == null) {
            instance = new RatePrompt();
        }
        instance.context = context;
        return instance;
    }

    public RatePrompt setInstallDays(int days) { installDays = days; return this; }
    public RatePrompt setLaunchTimes(int times) { launchTimes = times; return this; }
    public RatePrompt setRemindInterval(int days) { remindInterval = days; return this; }
    public RatePrompt setShowLaterButton(boolean show) { showLaterButton = show; return this; }
    public RatePrompt setOnFeedbackListener(FeedbackListener listener) { feedbackListener = listener; return this; }
    public RatePrompt setRateTitle(String text) { rateTitle = text; return this; }
    public RatePrompt setRateLaterText(String text) { rateLaterText = text; return this; }
    public RatePrompt setRateNeverText(String text) { rateNeverText = text; return this; }
    public RatePrompt setRateCancelable(boolean cancelable) { rateCancelable = cancelable; return this; }
    public RatePrompt setThanksTitle(String text) { thanksTitle = text; return this; }
    public RatePrompt setThanksMessage(String text) { thanksMessage = text; return this; }
    public RatePrompt setThanksPositiveText(String text) { thanksPositiveText = text; return this; }
    public RatePrompt setThanksNegativeText(String text) { thanksNegativeText = text; return this; }
    public RatePrompt setThanksCancelable(boolean cancelable) { thanksCancelable = cancelable; return this; }
    public RatePrompt setSorryTitle(String text) { sorryTitle = text; return this; }
    public RatePrompt setSorryMessage(String text) { sorryMessage = text; return this; }
    public RatePrompt setSorryPositiveText(String text) { sorryPositiveText = text; return this; }
    public RatePrompt setSorryNegativeText(String text) { sorryNegativeText = text; return this; }
    public RatePrompt setSorryCancelable(boolean cancelable) { sorryCancelable = cancelable; return this; }

    /**
     * Counts this launch and, when the prompt is due, shows it once the caller's current work is
     * done, so settings given right after this call still reach the dialog.
     */
    public void monitor() {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // The count is raised and saved on each call, even when no prompt follows; the first call
        // also fixes date_firstlaunch to now.
        long launches = prefs.getLong("launch_count", 0) + 1;
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (firstLaunch == 0) {
            firstLaunch = now;
        }
        prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).apply();
        // With the defaults the prompt is due from the tenth launch once ten days have passed
        // since the first; remind_date reads 0 until "Later" is pressed, so the last test holds
        // until then and afterwards waits remindInterval days.
        if (launches >= launchTimes && now >= firstLaunch + installDays * DAY
                && now >= prefs.getLong("remind_date", 0) + remindInterval * DAY) {
            // Posting to the main looper runs showRateDialog on the UI thread even when monitor()
            // was called from another thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showRateDialog();
                }
            });
        }
    }

    /**
     * Once set, monitor() returns before counting, for this prompt and AppRater alike.
     */
    private void answered() {
        context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putBoolean("dontshowagain", true).apply();
    }

    private void showRateDialog() {
        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(rateTitle).setView(stars)
                .setCancelable(rateCancelable)
                .setNegativeButton(rateNeverText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered();
                    }
                });
        if (showLaterButton) {
            // "Later" records only the time of the press, so the prompt comes back after
            // remindInterval days; cancelling the dialog records nothing, so it shows again the
            // next time monitor() finds it due.
            builder.setNeutralButton(rateLaterText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                            .putLong("remind_date", System.currentTimeMillis()).apply();
                }
            });
        }
        // The listener is attached after show() because it must dismiss this dialog; the first
        // rating chosen closes it and counts as an answer.
        final AlertDialog dialog = builder.show();
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                dialog.dismiss();
                answered();
                // Ratings move in whole stars, so four or five stars open the thanks dialog and,
                // for example, three stars (3.0) open the sorry dialog.
                if (rating >= 4) {
                    showThanksDialog();
                } else {
                    showSorryDialog();
                }
            }
        });
    }

    private void showThanksDialog() {
        new AlertDialog.Builder(context).setTitle(thanksTitle).setMessage(thanksMessage)
                .setCancelable(thanksCancelable)
                .setPositiveButton(thanksPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page URL from the string resources with ACTION_VIEW; the
                        // negative button has no listener, so it only closes the dialog.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(context.getString(R.string.play_store_url))));
                    }
                })
                .setNegativeButton(thanksNegativeText, null).show();
    }

    private void showSorryDialog() {
        final EditText feedback = new EditText(context);
        new AlertDialog.Builder(context).setTitle(sorryTitle).setMessage(sorryMessage).setView(feedback)
                .setCancelable(sorryCancelable)
                .setPositiveButton(sorryPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is handed over only on the positive button and only when a
                        // listener is set, and it may be empty; the negative button or cancelling
                        // discards it.
                        if (feedbackListener != null) {
                            feedbackListener.onFeedbackReceived(feedback.getText().toString());
                        }
                    }
                })
                .setNegativeButton(sorryNegativeText, null).show();
    }
}
