/*
 * Builds links to this app's Play Store listing from its package name: a market: URI for the store
 * app, and a web address.
 */
package cast.screen.mirroring.anyviewcastmirroring.util;

public class UriUtility {

    private static final String APP_PACKAGE = "cast.screen.mirroring.anyviewcastmirroring";

    public static String getPlayStoreUrl() {
        return "market://details?id=" + APP_PACKAGE;
    }

    public static String getDownloadUrl() {
        return "https://play.google.com/store/apps/details?id=" + APP_PACKAGE;
    }
}
