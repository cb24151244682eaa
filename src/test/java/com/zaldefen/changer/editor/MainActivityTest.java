/*
 * Robolectric tests for the eraser screen. Before each test, writeTheImage saves a half-white,
 * half-blue 200x200 PNG to the app cache; open() then starts MainActivity with that file's Uri in
 * the IMAGE_PATH extra and clicks a tool button. Touches are given in bitmap coordinates: they are
 * mapped through the image view's matrix and shifted down by one of the brush view's offsets
 * before being sent to the BrushView. done() checks that BackgroundActivity is started next and
 * returns AdHelper.cutOutBitmap, whose pixels show which parts were erased. One test runs three
 * tools in turn, building a new activity from the same file each time.
 */
package com.zaldefen.changer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the file Uri in string form, passed as the IMAGE_PATH extra on every open().
     */
    private String imagePath;
    private MainActivity eraser;
    /**
     * The view that receives the touches and exposes offsetY, crossOffset and crossHalfSize.
     */
    private BrushView brush;

    /** A 200x200 image: the left half white, the right half blue. */
    @Before
    public void writeTheImage() throws Exception {
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Column 99 is the last white one and column 100 the first blue one; the
                // similar-colour assertions depend on exactly this boundary.
                image.setPixel(x, y, x < 100 ? Color.WHITE : Color.BLUE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Image_1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the exact WHITE and BLUE values
            // survive for the equality assertions.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imagePath = Uri.fromFile(file).toString();
    }

    private void open(int toolButton) {
        // setup() runs the activity through create, start and resume, so the views are laid out
        // before the image matrix is read.
        eraser = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("IMAGE_PATH", imagePath)).setup().get();
        brush = eraser.findViewById(R.id.brush_view);
        eraser.findViewById(toolButton).performClick();
    }

    /** Where the bitmap point (x, y) shows in the view, moved down by raise. */
    private float[] onScreen(float x, float y, float raise) {
        float[] point = {x, y};
        ((ImageView) eraser.findViewById(R.id.img_eraser_image)).getImageMatrix().mapPoints(point);
        // The tests pass the brush's own offset as raise, so the erase guide drawn away from the
        // finger lands back on the chosen bitmap point.
        point[1] += raise;
        return point;
    }

    private void touch(int action, float[] point) {
        long now = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point[0], point[1], 0));
    }

    /** Done hands the image on to the background screen; returns it. */
    private Bitmap done() {
        eraser.findViewById(R.id.img_done).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so a later
        // done() sees only its own start.
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), next.getComponent().getClassName());
        // The static field is overwritten by each tool's done(), so each result is captured in a
        // local before the next open().
        return AdHelper.cutOutBitmap;
    }

    @Test
    public void eachToolErasesTheRightPixels() {
        open(R.id.ll_erase);
        // A stroke from bitmap point (50, 50) to (50, 120) with the guide held over those points.
        touch(MotionEvent.ACTION_DOWN, onScreen(50, 50, brush.offsetY));
        touch(MotionEvent.ACTION_MOVE, onScreen(50, 120, brush.offsetY));
        touch(MotionEvent.ACTION_UP, onScreen(50, 120, brush.offsetY));
        Bitmap circle = done();
        assertEquals("the guide's circle, above the finger", 0, Color.alpha(circle.getPixel(50, 50)));
        // y 85 is halfway between 50 and 120, so it checks the gap between the two ends was erased
        // too.
        assertEquals("along the finger's path", 0, Color.alpha(circle.getPixel(50, 85)));
        assertEquals(0, Color.alpha(circle.getPixel(50, 120)));
        assertEquals("outside the circle", Color.WHITE, circle.getPixel(10, 50));
        assertEquals("under the finger", Color.WHITE, circle.getPixel(50, 190));

        open(R.id.ll_similar);
        // Point (150, 40) is in the blue half; this tool is offset by crossOffset rather than
        // offsetY.
        float[] underCross = onScreen(150, 40, brush.crossOffset);
        touch(MotionEvent.ACTION_DOWN, underCross);
        touch(MotionEvent.ACTION_UP, underCross);
        Bitmap similar = done();
        // Blue pixels far from the touch, at (199, 199) and on boundary column 100, are both
        // cleared, while white column 99 is kept.
        assertEquals(0, Color.alpha(similar.getPixel(199, 199)));
        assertEquals(0, Color.alpha(similar.getPixel(100, 0)));
        assertEquals(Color.WHITE, similar.getPixel(99, 100));

        open(R.id.ll_lasso);
        // The four corners (60, 60), (140, 60), (140, 140) and (60, 140) outline a square that
        // spans both colours.
        touch(MotionEvent.ACTION_DOWN, onScreen(60, 60, brush.offsetY));
        touch(MotionEvent.ACTION_MOVE, onScreen(140, 60, brush.offsetY));
        touch(MotionEvent.ACTION_MOVE, onScreen(140, 140, brush.offsetY));
        touch(MotionEvent.ACTION_UP, onScreen(60, 140, brush.offsetY));
        Bitmap lasso = done();
        // Inside the square both colours are kept; at (30, 100) and (100, 170), outside it, the
        // pixels are cleared.
        assertEquals(Color.WHITE, lasso.getPixel(70, 100));
        assertEquals(Color.BLUE, lasso.getPixel(130, 100));
        assertEquals(0, Color.alpha(lasso.getPixel(30, 100)));
        assertEquals(0, Color.alpha(lasso.getPixel(100, 170)));
    }

    @Test
    public void theCrossGuideIsDrawn() {
        open(R.id.ll_similar);
        // These are raw view coordinates and are not mapped through the image matrix.
        touch(MotionEvent.ACTION_DOWN, new float[]{100, 200});
        Bitmap drawn = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(drawn));
        int armX = 100 + (int) (brush.crossHalfSize / 2);
        int armY = (int) (200 - brush.crossOffset);
        // Both this row and the one above are read, so a thin anti-aliased line that falls on
        // either row still counts; with crossHalfSize 40 and crossOffset 100 the pixels read are
        // (120, 100) and (120, 99).
        int alpha = Math.max(Color.alpha(drawn.getPixel(armX, armY)), Color.alpha(drawn.getPixel(armX, armY - 1)));
        assertTrue("the cross's arm shows", alpha > 0);
    }
}
