/*
 * Replacement for SimpleCropView (not served): loads an image into a CropImageView.
 */
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.zaldefen.changer.callback.CompletionCallback;

public class LoadRequest {
    private final CropImageView view;
    private final Uri uri;
    private boolean useThumbnail;

    LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    public LoadRequest useThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
        return this;
    }

    public void execute(CompletionCallback callback) {
        // Decodes on the caller's thread before calling back; SimpleCropView loads in the
        // background.
        try {
            int sampleSize = useThumbnail ? view.thumbnailSampleSize(uri) : 1;
            view.show(view.decode(uri, sampleSize), sampleSize);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onComplete();
    }
}
