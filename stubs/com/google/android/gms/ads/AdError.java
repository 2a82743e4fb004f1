/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad network in this
 * build, so no ad ever loads. Only the members that WorkoutFragment calls.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
