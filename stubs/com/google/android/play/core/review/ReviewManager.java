// Stand-in for Play's in-app review (not served here, and there is no store app to show a review):
// a request succeeds and a launched flow completes without showing anything, unless a test called
// failNextRequest or failNextLaunch.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    private static boolean failRequest;
    private static boolean failLaunch;

    /** Test hook: the next requestReviewFlow fails. */
    public static void failNextRequest() {
        failRequest = true;
    }

    /** Test hook: the next launchReviewFlow fails. */
    public static void failNextLaunch() {
        failLaunch = true;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        boolean fail = failRequest;
        failRequest = false;
        return fail ? new Task<ReviewInfo>(null, new Exception("Review request failed"))
                : new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        boolean fail = failLaunch;
        failLaunch = false;
        return new Task<>(null, fail ? new Exception("Review flow failed") : null);
    }
}
