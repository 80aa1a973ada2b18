/*
 * Runs RateOurApp's Play-store launch check on each onCreate, then wires the mirroring button.
 * Each tap updates the select-click count, makes sure the shared AdManager exists, and shows its
 * interstitial only when AdConfig allows and the ad has finished loading, requesting a replacement
 * right after. The cast settings screen opens on every tap, whether or not an ad was shown.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cast.screen.mirroring.anyviewcastmirroring.entities.AdConfig;
import cast.screen.mirroring.anyviewcastmirroring.entities.AdManager;
import cast.screen.mirroring.anyviewcastmirroring.rateourapp.RateOurApp;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Main screen: runs the launch rating prompt, and its button starts screen mirroring through the
 * system's cast settings, showing the shared interstitial where the select-click rule allows.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RateOurApp.app_launched_playstore(this);

        findViewById(R.id.btn_start_mirroring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.Set_Select_Click_Count(MainActivity.this);
                // The returned instance is unused; the call runs first so the shared ad is set up
                // before the static getAd reads it.
                AdManager.getInstance(MainActivity.this);
                InterstitialAd ad = AdManager.getAd();
                // An ad still loading is skipped rather than waited for; AppTest expects ads on
                // taps 1, 3, 6 and 8 of eight.
                if (AdConfig.IsAdAllowed_OnSelectClicked(MainActivity.this) && ad.isLoaded()) {
                    ad.show();
                    AdManager.RequestNewInterstitial();
                }
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            }
        });
    }
}
