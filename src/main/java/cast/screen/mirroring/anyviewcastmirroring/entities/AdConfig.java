/*
 * Keeps two counters in shared preferences that throttle interstitials: one for video plays and
 * one for select clicks. Each counter is advanced by its Set method and tested by its IsAdAllowed
 * method. A separate boolean records whether the select ad was shown.
 */
package cast.screen.mirroring.anyviewcastmirroring.entities;

import android.content.Context;

import cast.screen.mirroring.anyviewcastmirroring.util.helper.SharedPref;

public class AdConfig {

    /*****************INTERSTITIAL************************/

    public static void Set_Video_Play_Count(Context _context) {
        int count = SharedPref.readInt("video_play_count");
        SharedPref.write("video_play_count", count + 1, _context);
    }

    public static void Reset(Context _context) {
        SharedPref.write("video_play_count", 0, _context);
    }

    /**
     * Allows an ad only at play counts 1, 3 and 6, and at 6 it also writes 0. Counts 2, 4 and 5
     * return false, so the pattern repeats every six plays.
     */
    public static Boolean IsAdAllowed(Context _context) {
        int count = SharedPref.readInt("video_play_count");
        if (count == 1) {
            return true;
        } else if (count == 3) {
            return true;
        } else if (count == 6) {
            Reset(_context);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the count between 0 and 6: a call that finds 6 or more writes 0 instead of adding one,
     * e.g. 5 becomes 6, then 6 becomes 0.
     */
    public static void Set_Select_Click_Count(Context _context) {
        int count = SharedPref.readInt("select_click_count");
        if (count >= 6) {
            Reset_Click_Count(_context);
        } else {
            count = count + 1;
            SharedPref.write("select_click_count", count, _context);
        }
    }

    public static void Reset_Click_Count(Context _context) {
        SharedPref.write("select_click_count", 0, _context);
    }

    /**
     * Unlike IsAdAllowed, this check does not reset at 6; the reset waits for the next
     * Set_Select_Click_Count call.
     */
    public static Boolean IsAdAllowed_OnSelectClicked(Context _context) {
        int count = SharedPref.readInt("select_click_count");
        if (count == 1) {
            return true;
        } else if (count == 3) {
            return true;
        } else if (count >= 6) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean SelectedAdShowed(Context _context) {
        return SharedPref.readBoolean("select_ad_showed", _context);
    }

    public static void SetSelectedAdShowed(Context _context, boolean _value) {
        SharedPref.write("select_ad_showed", _value, _context);
    }

}
