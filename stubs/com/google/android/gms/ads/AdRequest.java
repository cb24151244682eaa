/*
 * Stand-in for Google Mobile Ads (not served): an ad request. A load answers through the main
 * looper: loaded when the ad unit id looks like an AdMob id ("ca-app-pub-..."), else failed with
 * code 1. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class AdRequest {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** On the main looper: runs onLoaded for a valid id, then tells the listener set by then. */
    static void answer(String adUnitId, final Supplier<AdListener> listener, final Runnable onLoaded) {
        final boolean valid = adUnitId != null && adUnitId.startsWith("ca-app-pub-");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                onLoaded.run();
            }
            AdListener adListener = listener.get();
            if (adListener == null) {
                return;
            }
            if (valid) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
