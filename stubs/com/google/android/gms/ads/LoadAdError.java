/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad network in this
 * build, so no ad ever loads. Only the members that WorkoutFragment calls.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
