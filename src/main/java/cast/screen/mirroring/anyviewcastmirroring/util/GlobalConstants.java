/*
 * Shared strings; AdsTest expects INTER_AD_FAILED in a log line, followed by a space and the ad
 * error's description.
 */
package cast.screen.mirroring.anyviewcastmirroring.util;

public class GlobalConstants {

    public static final String SPACE = " ";

    // Answers to the rating prompt.
    public static final String OK = "OK";
    public static final String REMIND_LATER = "Remind Later";
    public static final String NO_THANKS = "No Thanks";

    // Event names.
    public static final String INTER_AD_FAILED = "Interstitial Ad Failed";
}
