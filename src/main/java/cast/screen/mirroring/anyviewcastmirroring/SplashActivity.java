/*
 * Shows a loading animation for about two seconds and starts loading the shared interstitial ad.
 * It then routes exactly once: to the intro slider on the first launch, and to the main screen
 * after that. The "intro_showed" preference is read in onCreate and set just before the intro
 * opens. mGoneToNextActivity blocks a second navigation.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cast.screen.mirroring.anyviewcastmirroring.entities.AdManager;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.AnalyticsLogger;
import cast.screen.mirroring.anyviewcastmirroring.util.helper.SharedPref;

import com.greenfrvr.rubberloader.RubberLoaderView;

public class SplashActivity extends AppCompatActivity {

    /**
     * Cached copy of the "intro_showed" preference; GoNextActivity decides on this value, not on a
     * fresh read.
     */
    private Boolean mIntroShowed = false;
    private ConstraintLayout constraintLayout;
    /**
     * Delay in milliseconds before routing starts.
     */
    private long splashTime = 2000;
    /**
     * Set by whichever route runs first; both routes finish this activity, so any later trigger
     * must do nothing.
     */
    private Boolean mGoneToNextActivity = false;
    private String TAG = "Splash123";
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        RubberLoaderView loader = findViewById(R.id.loader1);
        loader.startLoading();

        // Called for its side effect: the first call creates the interstitial and starts loading
        // it, so the ad can be ready when later screens ask for it.
        AdManager.getInstance(this);

        mIntroShowed = SharedPref.readBoolean("intro_showed", false, getApplicationContext());
        constraintLayout = findViewById(R.id.root_layout);
        try {
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoNextActivity();
                }
            }, splashTime);
        } catch (Exception ex) {
            // If scheduling fails, the error is logged and routing happens at once, with no delay.
            AnalyticsLogger.logCustomEvent("Exception:", "SplashActivity:OnCreate:" + ex.getMessage());
            GoNextActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before splashTime (back, or a restart on rotation) cancels the pending routing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    private void GoMainActivity() {
        if (mGoneToNextActivity) {
            return;
        }
        mGoneToNextActivity = true;
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Marks the intro as shown before opening it, so every later launch goes straight to
     * MainActivity, even if the slider is left early.
     */
    private void GoNextActivity() {
        if (mGoneToNextActivity) {
            return;
        }
        if (mIntroShowed) {
            GoMainActivity();
        } else {
            SharedPref.write("intro_showed", true, getApplicationContext());
            GoIntroActivity();
        }
    }

    private void GoIntroActivity() {
        // Sets the guard itself and relies on GoNextActivity having checked it first.
        mGoneToNextActivity = true;
        Intent intent = new Intent(SplashActivity.this, InfoSliderActivity.class);
        intent.putExtra("Intro", true);
        // If an InfoSliderActivity is already in the task, the activities above it are cleared
        // instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
