/*
 * Checks the crop screen on a 200x100 PNG of four coloured stripes, passed in through
 * AdHelper.imageUri as a file Uri. cropWith presses mode and rotate buttons, then Done, idles the
 * looper for a second and reads AdHelper.croppedBitmap. The activity keeps its mode and rotation
 * between calls, so within one test each crop builds on the previous presses. Done writes
 * Temp/Image_1.png to external storage, points imageUri at it and opens the eraser MainActivity;
 * with storage unmounted it shows a failure toast and starts nothing.
 */
package com.zaldefen.changer.cropActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.editor.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewCropActivityTest {
    /**
     * The stripe index is x / 50, so x 0-49 is red, 50-99 green, 100-149 blue and 150-199 yellow.
     */
    private static final int[] STRIPES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private NewCropActivity crop;

    /** A 200x100 photo of four 50-pixel vertical stripes: red, green, blue, yellow. */
    @Before
    public void openThePhoto() throws Exception {
        // Storage must be mounted for Done to write to the external Temp folder; the last test
        // switches it to unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, STRIPES[x / 50]);
            }
        }
        // PNG is lossless, so the stripe colours stay exact and pixel equality holds.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop screen loads its image from this static field, so the field is set before
        // setup.
        AdHelper.imageUri = Uri.fromFile(file);
        crop = Robolectric.setupActivity(NewCropActivity.class);
    }

    /** Presses the buttons, then Done, and returns what the crop handed on. */
    private Bitmap cropWith(int... buttons) {
        for (int button : buttons) {
            crop.findViewById(button).performClick();
        }
        crop.findViewById(R.id.buttonDone).performClick();
        // Done finishes its work through the main looper; idling for one second lets it complete
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AdHelper.croppedBitmap;
    }

    @Test
    public void eachModeCropsItsCentredFrame() {
        // 1:1 at scale 0.75 would be 75 pixels, below the 100 dp minimum (density 1 here).
        Bitmap square = cropWith(R.id.button1_1);
        // The 100x100 frame is centred on the 200-wide image, spanning x 50 to 149, so local x 10
        // is source x 60 (green) and local x 90 is source x 140 (blue).
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertEquals(Color.GREEN, square.getPixel(10, 50));
        assertEquals(Color.BLUE, square.getPixel(90, 50));

        Bitmap custom = cropWith(R.id.buttonCustom);
        // The 140x100 frame spans x 30 to 169, so local x 0 falls in the red stripe and local x
        // 139 in the yellow one.
        assertEquals(140, custom.getWidth());
        assertEquals(100, custom.getHeight());
        assertEquals(Color.RED, custom.getPixel(0, 50));
        assertEquals(Color.YELLOW, custom.getPixel(139, 50));

        Bitmap circle = cropWith(R.id.buttonCircle);
        assertEquals(100, circle.getWidth());
        // In circle mode the corner outside the circle is transparent; local x 25 is source x 75,
        // which is green.
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(Color.GREEN, circle.getPixel(25, 50));

        Bitmap shownAsCircle = cropWith(R.id.buttonShowCircleButCropAsSquare);
        // This mode crops the same square without masking, so corner x 2 keeps its colour: source
        // x 52, green.
        assertEquals(Color.GREEN, shownAsCircle.getPixel(2, 2));
    }

    @Test
    public void rotatingTurnsTheImageAQuarterEitherWay() {
        // After a clockwise quarter turn, fitting makes the frame cover the whole 100x200 image,
        // and the left red stripe becomes the top.
        Bitmap right = cropWith(R.id.buttonRotateRight, R.id.buttonFitImage);
        assertEquals(100, right.getWidth());
        assertEquals(200, right.getHeight());
        assertEquals(Color.RED, right.getPixel(50, 10));
        assertEquals(Color.YELLOW, right.getPixel(50, 190));

        // The earlier right turn is still in effect, so two left turns leave a net anticlockwise
        // quarter turn, which brings the yellow stripe to the top.
        Bitmap back = cropWith(R.id.buttonRotateLeft, R.id.buttonRotateLeft);
        assertEquals(Color.YELLOW, back.getPixel(50, 10));
    }

    @Test
    public void doneSavesTheCropAndOpensTheEraser() {
        Bitmap square = cropWith(R.id.button1_1);
        // Done writes the crop to this path on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Temp/Image_1.png");
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(square.getWidth(), written.getWidth());
        assertEquals(Color.BLUE, written.getPixel(90, 50));
        // imageUri now points at the saved crop instead of the original photo.
        assertEquals(Uri.fromFile(saved.getAbsoluteFile()), AdHelper.imageUri);

        Intent eraser = shadowOf(crop).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), eraser.getComponent().getClassName());
        // The eraser receives the same Uri, as a string extra.
        assertEquals(Uri.fromFile(saved.getAbsoluteFile()).toString(), eraser.getStringExtra("IMAGE_PATH"));

        // With storage unmounted, the next save fails.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        cropWith(R.id.button1_1);
        // The progress dialog is closed on failure too.
        assertFalse("the dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Saving Failed!!.Please Try Again!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
