/*
 * Wraps one private SharedPreferences file with typed reads and writes. Overloads taking a Context
 * open the file through the application context on every call, while the context-free ones use
 * mPrefs, which stays null until init runs, so calling them before that throws
 * NullPointerException. Both kinds reach the same file, so a value written by one is read by the
 * other.
 */
package cast.screen.mirroring.anyviewcastmirroring.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, all in one SharedPreferences file. The overloads without a context use
 * the store that init set up when the process started.
 */
public class SharedPref {

    private static final String PREFS_NAME = "app_prefs";
    /**
     * Set only by init, which MyApplication calls as the process starts.
     */
    private static SharedPreferences mPrefs;

    public static void init(Context _context) {
        mPrefs = prefs(_context);
    }

    private static SharedPreferences prefs(Context _context) {
        return _context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(String key, boolean defValue, Context _context) {
        return prefs(_context).getBoolean(key, defValue);
    }

    public static boolean readBoolean(String key, Context _context) {
        return readBoolean(key, false, _context);
    }

    public static int readInt(String key) {
        // A key never written reads as 0.
        return mPrefs.getInt(key, 0);
    }

    public static int readInt(String key, Context _context, int defValue) {
        return prefs(_context).getInt(key, defValue);
    }

    public static void write(String key, boolean value, Context _context) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(_context).edit().putBoolean(key, value).apply();
    }

    public static void write(String key, int value, Context _context) {
        prefs(_context).edit().putInt(key, value).apply();
    }

    public static void write(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public static void write(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
