/*
 * Starts from the package's launch intent and, in a loop, builds each started activity, gives the
 * main looper three seconds, then prints the visible texts of its window and of any dialog
 * showing. When a screen starts nothing by itself, the next name from the taps property is clicked
 * there (in the dialog if one shows) and whatever that starts is followed. Intents without a
 * component are printed only, and the walk ends when nothing starts and no tap was made.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, not a test: runs the app from the launcher activity as Android would and prints
 * each screen's texts. -Dtaps=A,B names the buttons to tap, in order, on the screen then showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Walk {

    @Test
    public void walk() throws Exception {
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        // An empty property splits into one empty string; dropping it leaves an empty queue when
        // no taps were given.
        taps.remove("");
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        String tap = null;
        do {
            // Only an intent naming a component is built as an activity; an implicit one, such as
            // the cast settings action, is printed and the current activity is read again.
            if (next != null && next.getComponent() != null) {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
            } else if (next != null) {
                System.out.println("opens " + next.getAction() + " " + next.getDataString());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== " + activity.getClass().getSimpleName());
            View screen = activity.getWindow().getDecorView();
            print(screen);
            // getLatestDialog can be an earlier screen's dialog, so only a showing one is printed;
            // a printed dialog becomes where taps are searched.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                print(screen = dialog.getWindow().getDecorView());
            }
            next = shadowOf(activity).getNextStartedActivity();
            // Taps are used only when the screen started nothing on its own, so an automatic step
            // is never skipped.
            tap = next == null ? taps.poll() : null;
            if (tap != null) {
                System.out.println("tap " + tap);
                ArrayList<View> found = new ArrayList<>();
                screen.findViewsWithText(found, tap, View.FIND_VIEWS_WITH_TEXT);
                // findViewsWithText matches case-insensitive substrings and the first match is
                // clicked; with no match, get(0) throws and the walk ends.
                found.get(0).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
        } while (next != null || tap != null);
    }

    private static void print(View view) {
        // getGlobalVisibleRect is false for views hidden or off screen, so only what shows is
        // printed.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first, so texts print in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
