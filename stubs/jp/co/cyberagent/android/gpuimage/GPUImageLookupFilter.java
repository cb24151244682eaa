/*
 * Replacement for GPUImage's lookup filter, computed on the CPU. The table is 512x512: 8x8 tiles of
 * 64x64; a pixel's blue picks the tile (row-major), its red the column and its green the row in
 * the tile. Between the two tiles that blue falls between, the colours mix linearly.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageLookupFilter {
    private static final int SIZE = 512;
    private final int[] table = new int[SIZE * SIZE];

    public void setBitmap(Bitmap lookupTable) {
        lookupTable.getPixels(table, 0, SIZE, 0, 0, SIZE, SIZE);
    }

    Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            float blue = Color.blue(color) * 63f / 255f;
            int low = (int) Math.floor(blue);
            int high = (int) Math.ceil(blue);
            int x = Math.round(Color.red(color) * 63f / 255f);
            int y = Math.round(Color.green(color) * 63f / 255f);
            int first = table[((low / 8) * 64 + y) * SIZE + (low % 8) * 64 + x];
            int second = table[((high / 8) * 64 + y) * SIZE + (high % 8) * 64 + x];
            float mix = blue - low;
            pixels[i] = Color.argb(Color.alpha(color),
                    blend(Color.red(first), Color.red(second), mix),
                    blend(Color.green(first), Color.green(second), mix),
                    blend(Color.blue(first), Color.blue(second), mix));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int blend(int from, int to, float mix) {
        return Math.round(from + (to - from) * mix);
    }
}
