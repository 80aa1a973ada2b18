// Stand-in for Play's ReviewInfo (not served here): the token of a granted review request.
package com.google.android.play.core.review;

public class ReviewInfo {
}
