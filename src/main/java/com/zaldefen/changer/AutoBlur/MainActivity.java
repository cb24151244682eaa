/*
 * Blurs the bitmap found in the static AdHelper.composedBitmap field once, when the screen opens,
 * and shows the result. blur builds a separable box blur from two calls of blurRows. The first
 * call blurs rows and writes them transposed. The second call blurs the rows of that transposed
 * image, which are the original columns, and transposes them back. The result goes into a new
 * ARGB_8888 bitmap, and the source is only read.
 */
package com.zaldefen.changer.AutoBlur;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;

/**
 * Auto blur: shows AdHelper.composedBitmap blurred on the CPU; Done stores the blurred bitmap back
 * in AdHelper.composedBitmap and closes.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Neighbours taken on each side in both passes, so an interior pixel averages a 13 by 13 box.
     */
    private static final int RADIUS = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blur_layout);
        getSupportActionBar().hide();
        // The blur runs once, on the UI thread, in onCreate; Done publishes this same bitmap
        // object instead of blurring again.
        final Bitmap blurred = blur(AdHelper.composedBitmap, RADIUS);
        ((ImageView) findViewById(R.id.img_image_bitmap)).setImageBitmap(blurred);
        findViewById(R.id.img_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.composedBitmap = blurred;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** A box blur: one pass along the rows, then one along the columns. */
    static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        // Holds the image after the row pass, laid out with width and height swapped.
        int[] transposed = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        blurRows(pixels, transposed, width, height, radius);
        // Its input is already transposed, so blurring its rows blurs the original columns.
        // Writing transposed again restores the original layout into pixels, which the first pass
        // no longer needs.
        blurRows(transposed, pixels, height, width, radius);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its neighbours in its row and writes the result transposed. */
    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int alpha = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the row ends, so count varies: with radius 6, x = 0
                // averages 7 pixels and an interior x averages 13. count is at least 1, since k =
                // x is always in range.
                for (int k = Math.max(0, x - radius); k <= Math.min(width - 1, x + radius); k++) {
                    int color = in[y * width + k];
                    alpha += Color.alpha(color);
                    red += Color.red(color);
                    green += Color.green(color);
                    blue += Color.blue(color);
                    count++;
                }
                // Row y, column x lands at row x, column y of a height-wide output: in a 4 by 3
                // image, x = 1, y = 2 goes to index 1 * 3 + 2 = 5. Integer division rounds each
                // channel down.
                out[x * height + y] = Color.argb(alpha / count, red / count, green / count, blue / count);
            }
        }
    }
}
