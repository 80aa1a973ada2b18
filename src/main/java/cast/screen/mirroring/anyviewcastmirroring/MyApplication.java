package cast.screen.mirroring.anyviewcastmirroring;

import android.app.Application;

import cast.screen.mirroring.anyviewcastmirroring.util.helper.SharedPref;

/**
 * Sets up the stored values when the app's process starts, so that SharedPref's overloads without
 * a context work on any screen.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPref.init(this);
    }
}
