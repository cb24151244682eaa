/*
 * Replacement for SimpleCropView (not served): crops what lies inside a CropImageView's frame.
 */
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zaldefen.changer.callback.BitmapCallback;

public class CropRequest {
    private final CropImageView view;
    private final Uri sourceUri;

    CropRequest(CropImageView view, Uri sourceUri) {
        this.view = view;
        this.sourceUri = sourceUri;
    }

    public void execute(BitmapCallback callback) {
        Bitmap cropped;
        // Crops on the caller's thread before calling back; SimpleCropView crops in the
        // background.
        try {
            cropped = view.cropFrame(sourceUri);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onBitmapReady(cropped);
    }
}
