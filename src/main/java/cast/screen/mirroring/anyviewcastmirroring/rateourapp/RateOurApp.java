/*
 * Asks the user to rate the app, driven by a "launch_count" preference and a "dontshowagain" flag.
 * app_launched counts launches and shows the AlertDialog on every fourth call.
 * app_launched_playstore tries the Play in-app review flow first and falls back to
 * ShowNormalReview, which shows the same dialog when the count matches. In ShowDialog, Rate and No
 * Thanks set "dontshowagain", which silences app_launched and ShowNormalReview. RedirectForReview
 * and showRateDialog do not check that flag.
 */
package cast.screen.mirroring.anyviewcastmirroring.rateourapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cast.screen.mirroring.anyviewcastmirroring.R;
import cast.screen.mirroring.anyviewcastmirroring.util.GlobalConstants;
import cast.screen.mirroring.anyviewcastmirroring.util.UriUtility;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.AnalyticsLogger;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.SharedPref;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

public class RateOurApp {

    private static final int DAYS_UNTIL_PROMPT = 2;
    /**
     * Number of counted launches before a prompt; app_launched and ShowNormalReview need the
     * stored count to equal it exactly.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void app_launched(Context mContext) {
        if (SharedPref.readBoolean("dontshowagain", false, mContext)) {
            return;
        }

        // Trace: counts 0, 1 and 2 are incremented and stored. The call that finds 3 writes 0 and
        // shows the dialog, so the prompt appears on every fourth call.
        int launch_count = SharedPref.readInt("launch_count", mContext, 0);

        // Only an exact match shows the dialog; a count already above 3 is just incremented again.
        if (launch_count == LAUNCHES_UNTIL_PROMPT) {
            SharedPref.write("launch_count", 0);
            ShowDialog(mContext);
        } else {
            launch_count += 1;
            SharedPref.write("launch_count", launch_count);
        }
    }

    public static void app_launched_playstore(Activity activity) {

        // Read before the asynchronous request; the completion listener reads the stored value
        // again, which may already include the increment written below.
        final int ActivityCount = SharedPref.readInt("launch_count", activity, 0);
        // The review request runs asynchronously: this method stores the incremented count and
        // returns, and the decision is made later in the listener.
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {

                try {
                    if (task.isSuccessful()) {
                        // Uses >= so a count that has already moved past 3, for example through
                        // the increment below, still launches the review flow.
                        if (SharedPref.readInt("launch_count", activity, 0) >= LAUNCHES_UNTIL_PROMPT) {
                            ReviewInfo reviewInfo = task.getResult();
                            manager.launchReviewFlow(activity, reviewInfo).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    AnalyticsLogger.logCustomEvent("Playstore Review", "Failed");
                                    // Falls back to the custom dialog, which still applies its own
                                    // exact-count and "dontshowagain" checks.
                                    ShowNormalReview(activity);
                                }
                            }).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    AnalyticsLogger.logCustomEvent("Playstore Review", "Completed");
                                    // Restarts the launch cycle once the review flow's task
                                    // completes.
                                    SharedPref.write("launch_count", 0);
                                }
                            });
                        }
                    } else {
                        // A failed review request also falls back to the custom dialog.
                        ShowNormalReview(activity);
                    }

                } catch (Exception ex) {
                    // Any exception thrown in the listener is logged and dropped, and no prompt is
                    // shown for that run.
                    Log.e("review101", ex.getMessage());
                    AnalyticsLogger.logCustomEvent("Exception:","app_launched_playstore:"+ex.getMessage());
                }
            }
        });

        // Adds one to the count read at the start, overwriting whatever value is stored at this
        // moment.
        SharedPref.write("launch_count", ActivityCount + 1);
    }

    /**
     * Shows the dialog only when the user has not opted out and the count equals 3, resetting the
     * count first; a stored 4, for example, shows nothing and leaves the count as it is.
     */
    public static void ShowNormalReview(Activity activity) {
        if (SharedPref.readBoolean("dontshowagain", false, activity)) {
            return;
        }

        int ActivityCount = SharedPref.readInt("launch_count", activity, 0);

        if (ActivityCount == LAUNCHES_UNTIL_PROMPT) {
            SharedPref.write("launch_count", 0);
            AnalyticsLogger.logCustomEvent("Normal Review", "Asked");
            ShowDialog(activity);
        }
    }

    /**
     * Builds a three-button AlertDialog. Rate and No Thanks both save "dontshowagain". Maybe Later
     * only logs, leaving the next prompt to the launch counter, which every caller in this class
     * resets to 0 before calling.
     */
    public static void ShowDialog(final Context mContext) {

        final String app_name = mContext.getResources().getString(R.string.app_name);
        // The message is part 1, a space, the app name, then part 2.
        final String msgRate = mContext.getResources().getString(R.string.msg_app_rate_part_1) + GlobalConstants.SPACE + app_name + mContext.getResources().getString(R.string.msg_app_rate_part_2);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(app_name);

        alertDialog.setMessage(msgRate);

        //runs when "Rate This App" button is clicked.
        alertDialog.setPositiveButton(mContext.getString(R.string.button_Rate), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // If no activity can open the store link, the exception is swallowed; the opt-out
                // is already saved and the dialog stays open, because dismiss is skipped.
                try {
                    AnalyticsLogger.logAskedReview(GlobalConstants.OK);
                    SharedPref.write("dontshowagain", true);
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriUtility.getPlayStoreUrl())));
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        //runs when "Maybe Later" button is clicked.
        alertDialog.setNeutralButton(mContext.getString(R.string.button_remind_later), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                AnalyticsLogger.logAskedReview(GlobalConstants.REMIND_LATER);
                dialog.dismiss();
            }
        });
        //runs when "No Thanks" button is clicked.
        alertDialog.setNegativeButton(mContext.getString(R.string.button_no_thanks), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                SharedPref.write("dontshowagain", true);
                AnalyticsLogger.logAskedReview(GlobalConstants.NO_THANKS);
                dialog.dismiss();
            }
        });

        alertDialog.create().show();
    }

    /**
     * Opens the Play Store page directly, without a dialog and without touching the counter or the
     * opt-out flag.
     */
    public static void RedirectForReview(Context mContext) {
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriUtility.getPlayStoreUrl())));
    }

    /**
     * Builds a similar prompt from plain views inside a Dialog; it neither checks nor changes the
     * launch counter.
     */
    public static void showRateDialog(final Context mContext) {

        final Dialog dialog = new Dialog(mContext);

        final String app_name = mContext.getResources().getString(R.string.app_name);
        final String msgRate = mContext.getResources().getString(R.string.msg_app_rate_part_1) + app_name + mContext.getResources().getString(R.string.msg_app_rate_part_2);

        dialog.setTitle(mContext.getString(R.string.button_Rate) + GlobalConstants.SPACE + app_name);
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText(msgRate);
        // The width is given in pixels, not density-independent units.
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button RateThisApp = new Button(mContext);
        RateThisApp.setText(mContext.getString(R.string.button_Rate) + GlobalConstants.SPACE + app_name);
        RateThisApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the download URL rather than the Play Store URL that ShowDialog uses, and
                // does not set "dontshowagain", so later prompts can still appear.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriUtility.getDownloadUrl())));
                dialog.dismiss();
            }
        });
        ll.addView(RateThisApp);

        Button remindMeLater = new Button(mContext);
        remindMeLater.setText(mContext.getString(R.string.button_remind_later));
        remindMeLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(remindMeLater);

        Button Close = new Button(mContext);
        Close.setText(mContext.getString(R.string.button_no_thanks));
        Close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The only button in this dialog that opts the user out of future prompts.
                SharedPref.write("dontshowagain", true);
                dialog.dismiss();
            }
        });
        ll.addView(Close);

        dialog.setContentView(ll);
        dialog.show();
    }
}
