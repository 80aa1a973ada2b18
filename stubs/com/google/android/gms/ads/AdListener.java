// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): the callbacks that
// InterstitialAd makes, each empty by default.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
