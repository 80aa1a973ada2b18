/*
 * Tests RateOurApp on a plain AppCompatActivity: the launch-count dialog and its three buttons,
 * the in-app review path with its fallbacks, the store redirect and the built rate dialog. Dialogs
 * and review results arrive on the main looper, so shown() idles before looking, and only the
 * latest dialog still showing counts. State passes through the SharedPref keys launch_count and
 * dontshowagain.
 */
package cast.screen.mirroring.anyviewcastmirroring.rateourapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cast.screen.mirroring.anyviewcastmirroring.util.helper.SharedPref;

import com.google.android.play.core.review.ReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateOurAppTest {

    private static final String ID = "details?id=cast.screen.mirroring.anyviewcastmirroring";

    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void tap(int button) {
        ((AlertDialog) shown()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private boolean dontShowAgain() {
        return SharedPref.readBoolean("dontshowagain", activity);
    }

    @Test
    public void launchCountDialogOnFourthCallUntilRatedOrRefused() {
        // The first three calls show nothing; the fourth shows the dialog and resets launch_count
        // to 0.
        for (int call = 1; call <= 3; call++) {
            RateOurApp.app_launched(activity);
            assertNull(shown());
        }
        RateOurApp.app_launched(activity);
        assertEquals(0, SharedPref.readInt("launch_count"));
        TextView message = shown().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("\n Screen Mirroring,"));
        // Neutral closes the dialog and leaves dontshowagain false, so the prompt can come again.
        tap(AlertDialog.BUTTON_NEUTRAL);
        assertNull(shown());
        assertFalse(dontShowAgain());

        RateOurApp.ShowDialog(activity);
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dontShowAgain());
        assertEquals("market://" + ID, opened());
        SharedPref.write("launch_count", 3);
        RateOurApp.app_launched(activity);
        assertNull(shown());

        // Clearing the flag allows one more dialog, whose negative button must set it again.
        SharedPref.write("dontshowagain", false);
        RateOurApp.ShowDialog(activity);
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(dontShowAgain());
    }

    @Test
    public void playReviewLaunchesFromThirdCountAndFallsBackOnFailure() {
        // The first call only counts: launch_count is 1 both before and after the looper runs,
        // with no dialog.
        RateOurApp.app_launched_playstore(activity);
        assertEquals(1, SharedPref.readInt("launch_count"));
        assertNull(shown());
        assertEquals(1, SharedPref.readInt("launch_count"));

        SharedPref.write("launch_count", 2);
        // From 2 the call reaches 3, launches the review and, once the looper runs, resets the
        // count to 0 with no dialog.
        RateOurApp.app_launched_playstore(activity);
        assertEquals(3, SharedPref.readInt("launch_count"));
        assertNull(shown());
        assertEquals(0, SharedPref.readInt("launch_count"));

        SharedPref.write("launch_count", 2);
        // A failed request falls back to a dialog, and the count still ends at 0.
        ReviewManager.failNextRequest();
        RateOurApp.app_launched_playstore(activity);
        shown().dismiss();
        assertEquals(0, SharedPref.readInt("launch_count"));

        SharedPref.write("launch_count", 2);
        // A failed launch also falls back to a dialog; dismissing it keeps later shown() calls
        // from finding it.
        ReviewManager.failNextLaunch();
        RateOurApp.app_launched_playstore(activity);
        shown().dismiss();

        SharedPref.write("launch_count", 4);
        RateOurApp.ShowNormalReview(activity);
        assertNull(shown());
    }

    @Test
    public void storePageAndBuiltRateDialog() {
        RateOurApp.RedirectForReview(activity);
        assertEquals("market://" + ID, opened());

        // Children 1 to 3 of the layout's root are clicked in turn; each click must close the
        // dialog, and only the third sets dontshowagain.
        for (int button = 1; button <= 3; button++) {
            RateOurApp.showRateDialog(activity);
            ViewGroup content = shown().findViewById(android.R.id.content);
            ((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
            assertNull(shown());
            assertEquals(button == 3, dontShowAgain());
        }
        // Across the three clicks exactly one activity starts, the https store page.
        assertEquals("https://play.google.com/store/apps/" + ID, opened());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
