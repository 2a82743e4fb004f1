/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad network in this
 * build, so no ad ever loads. Only the members that WorkoutFragment calls.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
