/*
 * Robolectric tests for the ad helpers: AdConfig's play-count rule, the shared AdManager
 * interstitial and MyInterstitial. The InterstitialAd used here delivers a load's outcome only
 * when the main looper runs, so each test idles the looper before checking isLoaded. AdManager
 * keeps its ad in a static field, which clearSharedAd nulls by reflection so a test starts with no
 * ad; AppTest calls it too.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cast.screen.mirroring.anyviewcastmirroring.entities.AdConfig;
import cast.screen.mirroring.anyviewcastmirroring.entities.AdManager;
import cast.screen.mirroring.anyviewcastmirroring.entities.MyInterstitial;
import cast.screen.mirroring.anyviewcastmirroring.util.GlobalConstants;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * AdManager and MyInterstitial both keep their ad in a field named mInterstitialAd;
     * setAccessible lets the tests reach it whatever its access.
     */
    private static Field field(Class<?> owner) throws Exception {
        Field ad = owner.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        return ad;
    }

    /** The shared ad lives in static fields, which a new process starts without. */
    static void clearSharedAd() throws Exception {
        // The null target works only because the field is static; on an instance field it would
        // throw.
        field(AdManager.class).set(null, null);
    }

    @Test
    public void videoPlayCountAllowsAdsAtOneThreeAndSixThenRepeats() {
        String allowed = "";
        for (int play = 1; play <= 12; play++) {
            AdConfig.Set_Video_Play_Count(activity);
            allowed += AdConfig.IsAdAllowed(activity) ? play + " " : "";
        }
        // The expected string shows a six-play cycle: allowed at 1, 3 and 6, then again at 7, 9
        // and 12.
        assertEquals("1 3 6 7 9 12 ", allowed);

        // The shown flag is kept apart from the count; setting it true must read back true.
        AdConfig.SetSelectedAdShowed(activity, true);
        assertTrue(AdConfig.SelectedAdShowed(activity));
    }

    @Test
    public void sharedAdIsCreatedOnceAndReloads() throws Exception {
        clearSharedAd();
        // Two getInstance calls must return the same object, so the shared ad is built once.
        assertSame(AdManager.getInstance(activity), AdManager.getInstance(activity));
        InterstitialAd ad = AdManager.getAd();
        looper.idle();
        assertTrue(ad.isLoaded());

        // show clears the loaded flag; RequestNewInterstitial must load the same ad object again
        // rather than replace it, as assertSame checks.
        ad.show();
        AdManager.RequestNewInterstitial();
        looper.idle();
        assertSame(ad, AdManager.getAd());
        assertTrue(ad.isLoaded());
    }

    @Test
    public void ownInterstitialShowsWhenLoadedUpToItsLimit() throws Exception {
        // Reads MyInterstitial's own ad by reflection, so the test can start loads itself and see
        // whether each loaded ad was shown.
        MyInterstitial interstitial = new MyInterstitial(activity);
        InterstitialAd ad = (InterstitialAd) field(MyInterstitial.class).get(interstitial);
        interstitial.setShowWhenLoaded(true);
        interstitial.setLimit(2);
        for (int load = 1; load <= 3; load++) {
            looper.idle();
            // isLoaded must be false after the first two idles, because while under the limit a
            // loaded ad is shown at once, and true after the third, where the limit of 2 stops the
            // show.
            assertEquals(load > 2, ad.isLoaded());
            ad.loadAd(new AdRequest.Builder().build());
        }
    }

    @Test
    public void ownInterstitialWithNothingLoadedToastsAndLogsFailedLoad() {
        // The next loadAd fails with no fill. The toast is checked before idling, while no load
        // has finished; the failure reaches the listener only on the idle below and must then be
        // logged as INTER_AD_FAILED plus " No fill".
        InterstitialAd.failNextLoad(AdRequest.ERROR_CODE_NO_FILL);
        new MyInterstitial(activity).ShowInterstitialAds();
        assertEquals("Not loaded", ShadowToast.getTextOfLatestToast());

        looper.idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                log -> log.msg.equals(GlobalConstants.INTER_AD_FAILED + " No fill")));
    }
}
