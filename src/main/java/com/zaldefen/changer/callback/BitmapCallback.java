/*
 * Receives a finished bitmap, or through ErrorCallback the failure that prevented it.
 */
package com.zaldefen.changer.callback;

import android.graphics.Bitmap;

public interface BitmapCallback extends ErrorCallback {
    void onBitmapReady(Bitmap bitmap);
}
