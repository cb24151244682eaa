/*
 * Stand-in for Google Mobile Ads (not served): the listener of an ad load. Only the callbacks the
 * app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
