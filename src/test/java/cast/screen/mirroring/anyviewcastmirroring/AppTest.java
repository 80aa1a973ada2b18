/*
 * Robolectric tests of the app's screens: the splash's timing and where it leads, the intro
 * slider's pages and done button, and the main screen's ad rule. They move time with the main
 * looper, read started activities from the shadows, and reset the shared ad with
 * AdsTest.clearSharedAd so a test never reuses another's ad.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cast.screen.mirroring.anyviewcastmirroring.entities.AdManager;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.SharedPref;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Runs one splash launch and returns the short class name it starts; intro says whether that
     * intent must carry "Intro" as true.
     */
    private String splashGoesTo(Boolean intro) throws Exception {
        AdsTest.clearSharedAd();
        // Frames then come only as the clock moves, so the loader's animation can be watched.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View loader = splash.findViewById(R.id.loader1);
        // The first 100 ms let the loader start; clearing the invalidated flag means the later
        // check counts only redraws from the next 1800 ms.
        looper.idleFor(Duration.ofMillis(100));
        shadowOf(loader).clearWasInvalidated();
        looper.idleFor(Duration.ofMillis(1800));
        // A redraw by 1.9 s shows the loader animating; by then the shared ad must be loaded and
        // no activity started yet.
        assertTrue(shadowOf(loader).wasInvalidated());
        assertTrue(AdManager.getAd().isLoaded());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five more seconds take the splash past its delay: it must finish having started exactly
        // one activity, as the second getNextStartedActivity being null checks.
        looper.idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // getExtras is null when no extra was put, so a missing extra counts as no intro.
        assertEquals(intro, next.getExtras() != null && next.getBooleanExtra("Intro", false));
        // intro_showed must be true after either path; the second call in the first test, which
        // expects MainActivity, comes after it is set.
        assertTrue(SharedPref.readBoolean("intro_showed", splash));
        return next.getComponent().getShortClassName();
    }

    @Test
    public void launchGoesToIntroOnFirstRunThenToMain() throws Exception {
        // Stored values carry over between the two calls within a test, so the first sees a first
        // run and the second does not.
        assertEquals(".InfoSliderActivity", splashGoesTo(true));
        assertEquals(".MainActivity", splashGoesTo(false));
        // A splash destroyed before its delay must start nothing, even after five seconds pass.
        Activity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        looper.idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void sliderShowsFourPagesAndLeadsToMainOnlyAsIntro() {
        Intent intro = new Intent().putExtra("Intro", true);
        InfoSliderActivity slider = Robolectric.buildActivity(InfoSliderActivity.class, intro).setup().get();
        ViewPager pager = slider.findViewById(R.id.view_pager);
        Set<String> pages = new HashSet<>();
        // setCurrentItem without smooth scroll plus an idle creates that page's fragment, found by
        // the android:switcher tag that FragmentPagerAdapter gives each page.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            looper.idle();
            View page = slider.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView();
            pages.add(((TextView) page.findViewById(R.id.slide_title)).getText().toString());
            pages.add(((TextView) page.findViewById(R.id.slide_text)).getText().toString());
        }
        // Four pages with two texts each give eight; any repeated text would shrink the set.
        assertEquals(8, pages.size());

        // Built with the "Intro" extra, so done must start MainActivity and finish.
        slider.findViewById(R.id.btn_slider_done).performClick();
        assertEquals(".MainActivity", shadowOf(slider).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(slider.isFinishing());

        // Without the extra the same button only finishes.
        Activity help = Robolectric.buildActivity(InfoSliderActivity.class).setup().get();
        help.findViewById(R.id.btn_slider_done).performClick();
        assertNull(shadowOf(help).getNextStartedActivity());
        assertTrue(help.isFinishing());
    }

    @Test
    public void mainScreenShowsSharedAdWhereSelectClickRuleAllows() throws Exception {
        AdsTest.clearSharedAd();
        // Creating MainActivity runs the rating check once, which the launch_count of 1 confirms.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getAd is static, but the instance expression is still evaluated, so getInstance runs
        // first and the ad exists.
        InterstitialAd ad = AdManager.getInstance(main).getAd();
        looper.idle();
        assertEquals(1, SharedPref.readInt("launch_count"));

        String shownAt = "";
        for (int tap = 1; tap <= 8; tap++) {
            main.findViewById(R.id.btn_start_mirroring).performClick();
            // A shown ad is no longer loaded, so false isLoaded marks that tap; the idle below
            // finishes the replacement load before the next tap.
            shownAt += ad.isLoaded() ? "" : tap;
            // Every tap must open the cast settings, shown ad or not.
            assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
            looper.idle();
            assertTrue(ad.isLoaded());
        }
        assertEquals("1368", shownAt);
    }
}
