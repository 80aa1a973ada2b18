/*
 * Maps the ad SDK's four load error codes to short readable texts.
 */
package cast.screen.mirroring.anyviewcastmirroring.util.helper;

import com.google.android.gms.ads.AdRequest;

public class Utilities {

    /**
     * Describes an ad load error code of the ad SDK.
     */
    public static String AdErrorCodeDescription(int errorCode) {
        // Any other code falls to "Unknown error", so the method never returns null.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
            default:
                return "Unknown error";
        }
    }
}
