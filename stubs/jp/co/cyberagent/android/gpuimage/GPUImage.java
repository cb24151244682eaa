/*
 * Replacement for GPUImage: the served library draws with OpenGL ES 2.0, which Robolectric lacks,
 * so this applies its one filter on the CPU. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;
    private GPUImageLookupFilter filter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap: the image with the filter applied, or a copy of it when no filter is set. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter == null ? image.copy(Bitmap.Config.ARGB_8888, true) : filter.apply(image);
    }
}
