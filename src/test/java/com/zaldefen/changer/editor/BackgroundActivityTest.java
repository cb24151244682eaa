/*
 * Robolectric tests for the background screen, driven only through its views and the static fields
 * of AdHelper. Before each test, open() stores a 40x40 cut-out and an interstitial id in AdHelper
 * and only then builds the activity, so that setup can already read them. Each test selects a
 * background, flips the cut-out or touches it, and then calls done(). done() clicks the done
 * button, waits until EditingActivity has started and returns the composite from
 * AdHelper.composedBitmap. The assertions read single pixels around the middle of the composite,
 * where the red and transparent halves of the centred cut-out meet.
 */
package com.zaldefen.changer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldefen.changer.ImageEdit.EditingActivity;
import com.zaldefen.changer.R;
import com.zaldefen.changer.TestSupport;
import com.zaldefen.changer.ads.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    /**
     * A fresh activity is built before each test; the failed-interstitial test replaces it with a
     * second one after changing the ad id.
     */
    private BackgroundActivity screen;

    /** The cut-out: 40x40, its left half red, its right half transparent. */
    @Before
    public void open() {
        // A new ARGB_8888 bitmap starts with every pixel 0, so columns 20 to 39 stay fully
        // transparent and show whatever is behind them.
        Bitmap cutOut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                cutOut.setPixel(x, y, Color.RED);
            }
        }
        // These static fields must be set before setupActivity on the next line, because the
        // activity is created there; MainActivityTest reads cutOutBitmap through the same field.
        AdHelper.cutOutBitmap = cutOut;
        // The id has the ca-app-pub- prefix that the ad request in the stubs treats as loadable;
        // the failed-interstitial test swaps in an id without that prefix.
        AdHelper.interstitialId = "ca-app-pub-0000000000000000/2000000000";
        screen = Robolectric.setupActivity(BackgroundActivity.class);
    }

    /** Done: the composite of the layout, handed on to the editor after the interstitial. */
    private Bitmap done() throws Exception {
        // Waiting for EditingActivity to start means composedBitmap is read after this click's
        // hand-off, not a value left behind by an earlier done() in the same test.
        screen.findViewById(R.id.img_done).performClick();
        TestSupport.awaitStarted(EditingActivity.class);
        return AdHelper.composedBitmap;
    }

    @Test
    public void aTappedBackgroundAndAGalleryPickEndUpInTheComposite() throws Exception {
        RecyclerView list = screen.findViewById(R.id.recy_back_g);
        // Takes the third laid-out item of the background list; the assertions below expect it to
        // put R.drawable.background2 behind the cut-out.
        list.getChildAt(2).performClick();
        Bitmap composite = done();
        View layout = screen.findViewById(R.id.rl_background);
        // The composite is checked against the size of the layout view, not against the cut-out's
        // 40 pixels.
        assertEquals(layout.getWidth(), composite.getWidth());
        // The top-left corner lies outside the centred cut-out, so it should show the background's
        // own first pixel.
        int background2 = BitmapFactory.decodeResource(screen.getResources(), R.drawable.background2).getPixel(0, 0);
        assertEquals(background2, composite.getPixel(0, 0));
        // The cut-out is fitted and centred: its red left half lies left of the middle.
        int middle = composite.getWidth() / 2;
        // With a composite 480 wide, middle is 240: x 235 lands in the red half of the cut-out,
        // and x 245 lands in the transparent half, which shows background2.
        assertEquals(Color.RED, composite.getPixel(middle - 5, composite.getHeight() / 2));
        assertEquals(background2, composite.getPixel(middle + 5, composite.getHeight() / 2));

        screen.findViewById(R.id.rlgallery).performClick();
        // The gallery click starts an activity for a result; the shadow records that intent so a
        // reply can be matched to the same request.
        ShadowActivity shadow = shadowOf(screen);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // Replies RESULT_OK with a content Uri, as a gallery pick would, which delivers the result
        // to the screen's onActivityResult.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Robolectric's MediaStore gives a blank 100x100 picture for any Uri: that becomes the background.
        BitmapDrawable picked = (BitmapDrawable) layout.getBackground();
        assertEquals(100, picked.getBitmap().getWidth());
        // The blank picked image has pixel value 0, so the corner of the second composite reads 0
        // instead of background2's colour.
        assertEquals(0, done().getPixel(0, 0));
    }

    @Test
    public void aFailedInterstitialStillOpensTheEditorAndClosesTheSpinner() throws Exception {
        // This id lacks the ca-app-pub- prefix, so the ad request in the stubs answers
        // onAdFailedToLoad; the screen is rebuilt because open() already created one with the
        // valid id.
        AdHelper.interstitialId = "no-ad-unit";
        screen = Robolectric.setupActivity(BackgroundActivity.class);
        // done() only returns once EditingActivity has started, so reaching the next line shows
        // the editor opened despite the failed load.
        done();
        // The most recently created dialog must already be closed by the time the editor has
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void flipMirrorsTheCutOut() throws Exception {
        screen.findViewById(R.id.ll_flip).performClick();
        Bitmap composite = done();
        int middle = composite.getWidth() / 2;
        // After a mirror the red half is right of the middle: x middle + 5 now reads red instead
        // of the background.
        assertEquals(Color.RED, composite.getPixel(middle + 5, composite.getHeight() / 2));
    }

    @Test
    public void theCutOutIsDraggedAndPinchZoomed() {
        TouchImageView image = screen.findViewById(R.id.img_eraser_bitmap);
        float[] before = values(image.getImageMatrix());
        long now = SystemClock.uptimeMillis();
        // The down and the move share one time stamp and one pointer: the finger moves from (100,
        // 100) to (130, 120), which is the 30 and 20 checked below.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 120, 0));
        float[] dragged = values(image.getImageMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 30, dragged[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, dragged[Matrix.MTRANS_Y], 0.01f);

        // ACTION_POINTER_DOWN is 5, and pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT (8)
        // adds 256, giving 261: a second finger lands 50 pixels to the right of the first.
        image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
        // The fingers spread from 50 to 100 apart, a ratio of 2, so the scale asserted next is
        // twice the starting one.
        image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
        assertEquals(before[Matrix.MSCALE_X] * 2, values(image.getImageMatrix())[Matrix.MSCALE_X], 0.01f);
    }

    private static float[] values(Matrix matrix) {
        // Matrix.getValues fills the nine entries in row-major order, so MSCALE_X is index 0,
        // MTRANS_X index 2 and MTRANS_Y index 5.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** Two fingers on a level, the given distance apart. */
    private static MotionEvent twoFingers(int action, float distance) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 stays at (130, 120), where the drag ended, so only the distance to pointer
            // 1 changes between the two events.
            coords[i].x = 130 + i * distance;
            coords[i].y = 120;
        }
        long now = SystemClock.uptimeMillis();
        // The arguments are two pointers, no meta or button state, x and y precision 1, and
        // device, edge flags, source and flags all 0.
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
