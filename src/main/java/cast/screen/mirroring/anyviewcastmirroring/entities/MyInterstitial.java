/*
 * Wraps an interstitial owned by one caller, which starts loading as soon as the object is built.
 * A listener logs load failures with a readable description. When ShowWhenLoaded is true, the
 * listener shows the ad the moment it arrives. ShowInterstitialAds enforces an optional cap on how
 * many times this instance shows its ad.
 */
package cast.screen.mirroring.anyviewcastmirroring.entities;

import android.content.Context;
import android.widget.Toast;

import cast.screen.mirroring.anyviewcastmirroring.R;
import cast.screen.mirroring.anyviewcastmirroring.util.GlobalConstants;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.AnalyticsLogger;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.Utilities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyInterstitial {

    private InterstitialAd mInterstitialAd;
    private Context mContext;

    /**
     * Maximum number of shows for this instance; 0 means no cap.
     */
    private int mLimit = 0;
    private Boolean ShowWhenLoaded = false;
    /**
     * Number of shows started so far by this instance; it is never reset.
     */
    private int mCount = 0;

    public MyInterstitial(Context _context) {
        mContext = _context;

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AnalyticsLogger.logCustomEvent(GlobalConstants.INTER_AD_FAILED, Utilities.AdErrorCodeDescription(errorCode));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The flag is read when the load completes, so setShowWhenLoaded must be called
                // before then to have any effect.
                if(ShowWhenLoaded) {
                    ShowInterstitialAds();
                }

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    public void ShowInterstitialAds() {
        if (mInterstitialAd.isLoaded()) {

            // With a limit of 2, the first two calls show the ad and the third returns silently.
            // If the ad is not loaded, a "Not loaded" toast appears instead and nothing is
            // counted.
            if(mLimit > 0 && mCount >= mLimit) {
                return;
            }

            mInterstitialAd.show();
            // Counted only after a show has actually been started.
            mCount += 1;
        }else {
            Toast.makeText(mContext, "Not loaded", Toast.LENGTH_LONG).show();
        }
    }

    public Boolean getShowWhenLoaded() {
        return ShowWhenLoaded;
    }

    public void setShowWhenLoaded(Boolean showWhenLoaded) {
        ShowWhenLoaded = showWhenLoaded;
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int mLimit) {
        this.mLimit = mLimit;
    }
}
