/*
 * Holds one interstitial in static fields for the whole process. It is created on the first
 * getInstance and loaded at once with the application context, so it holds no reference to the
 * calling activity.
 */
package cast.screen.mirroring.anyviewcastmirroring.entities;

import android.content.Context;
import android.util.Log;

import cast.screen.mirroring.anyviewcastmirroring.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    private static InterstitialAd mInterstitialAd;
    private static AdManager singleton = null;

    public static AdManager getInstance(Context _context) {
        if (singleton == null) {
            singleton = new AdManager();
        }

        // Builds the ad only when none exists; later calls return the same instance untouched.
        if (mInterstitialAd == null) {
            createAd(_context);
        }

        return singleton;
    }

    /**
     * Replaces any existing ad with a new one and starts loading it.
     */
    public static void createAd(Context _context) {
        mInterstitialAd = new InterstitialAd(_context.getApplicationContext());
        mInterstitialAd.setAdUnitId(_context.getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd getAd() {
        return mInterstitialAd;
    }

    /**
     * Reloads the existing ad; getInstance or createAd must have run first, since the field starts
     * null.
     */
    public static void RequestNewInterstitial() {
        Log.d("isAdDelayedToShow", "requesting ad");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
