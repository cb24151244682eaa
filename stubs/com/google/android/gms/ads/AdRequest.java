/*
 * Stand-in for Google Mobile Ads (not served): an ad request. A load answers through the main
 * looper: loaded when the ad unit id looks like an AdMob id ("ca-app-pub-..."), else failed with
 * code 1. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** Runs onLoaded, or onFailed with the error code, on the main looper. */
    static void answer(String adUnitId, final Runnable onLoaded, final FailureHandler onFailed) {
        final boolean valid = adUnitId != null && adUnitId.startsWith("ca-app-pub-");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    onLoaded.run();
                } else {
                    onFailed.onFailed(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    interface FailureHandler {
        void onFailed(int errorCode);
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
