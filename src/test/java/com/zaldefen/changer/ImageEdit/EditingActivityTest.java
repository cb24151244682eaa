/*
 * Exercises the photo editor on a 64x64 magenta bitmap placed in AdHelper.composedBitmap before
 * launch, with a local MockWebServer taking the error report sent when the interstitial fails. The
 * tests cover lookup-table filters and restoring the original, the brightness panel and back
 * handling, and the flip toggle. They also cover stickers chosen in StickerAvtivity and touched in
 * the sticker layout, text drawn into a sticker, the auto-blur round trip, and saving the layout
 * as a JPEG. Sub-screens are set up separately and their results fed back with receiveResult,
 * since Robolectric does not launch started activities. Background work is waited on with
 * TestSupport.await.
 */
package com.zaldefen.changer.ImageEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldefen.changer.R;
import com.zaldefen.changer.TestSupport;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.sticker.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {
    /**
     * Magenta has full red and blue and zero green, so a filtered pixel maps to one known cell of
     * the lookup table, and the saved JPEG can be checked for it.
     */
    private static final int MAGENTA = Color.rgb(255, 0, 255);
    private Bitmap original;
    private EditingActivity editor;
    private ShadowActivity shadow;
    private ImageView image;
    /**
     * Receives the report the app posts when the interstitial fails to load.
     */
    private MockWebServer server;

    @Before
    public void open() throws Exception {
        server = new MockWebServer();
        // The port is fixed to the one the app posts to; a random port would receive nothing.
        server.start(InetAddress.getByName("127.0.0.1"), 9568);
        original = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        original.eraseColor(MAGENTA);
        // The editor reads its starting image from this static field when it is created, so the
        // field is set before setupActivity.
        AdHelper.composedBitmap = original;
        // An id the ad stand-in fails to load: the interstitial's failure path.
        AdHelper.interstitialId = "no-ad-unit";
        editor = Robolectric.setupActivity(EditingActivity.class);
        shadow = shadowOf(editor);
        image = editor.findViewById(R.id.img_image_bitmap);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Returns the bitmap on display; the tests compare it by identity to see whether the editor
     * swapped in a new image.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    @Test
    public void aFilterMapsPixelsThroughItsTableAndPositionZeroRestores() throws Exception {
        click(R.id.ll_effect);
        RecyclerView effects = editor.findViewById(R.id.recy_effect);
        // The effect thumbnails are filled in asynchronously, so the looper is idled until more
        // than three children are laid out.
        TestSupport.await("the effects list", () -> effects.getChildCount() > 3);
        assertEquals(AdHelper.filterIcons.length - 1, effects.getAdapter().getItemCount());

        effects.getChildAt(3).performClick();
        // The filter replaces the displayed bitmap with a new one, so a different instance marks
        // that it has finished.
        TestSupport.await("the filter", () -> shown() != original);
        Bitmap table;
        // Decoding the same asset the filter at position 3 uses gives the expected output colours.
        try (InputStream in = editor.getAssets().open("lookupFliter/amatorka_3.png")) {
            table = BitmapFactory.decodeStream(in);
        }
        // Blue 255 picks the last tile (row 7, column 7); red 255 its last column, green 0 its first row.
        assertEquals(table.getPixel(7 * 64 + 63, 7 * 64), shown().getPixel(10, 10));
        // Rules out a table cell that happens to map magenta to itself, which would let the
        // previous check pass without any filtering.
        assertNotEquals(MAGENTA, shown().getPixel(10, 10));

        effects.getChildAt(0).performClick();
        // Position zero puts back the very same original bitmap, not a copy.
        TestSupport.await("the original", () -> shown() == original);
    }

    @Test
    public void brightnessTintsAndBackClosesThePanelThenLeaves() {
        click(R.id.ll_brightness);
        View panel = editor.findViewById(R.id.rl_britghness_image);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) editor.findViewById(R.id.seek_bar)).setProgress(150);
        // Moving the seek bar applies to the image view the same filter createColorFilter builds
        // for that progress.
        assertEquals(EditingActivity.createColorFilter(150), image.getColorFilter());

        // The first back press only closes the open panel; the second one finishes the activity.
        editor.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void flipMirrorsTheImage() {
        click(R.id.ll_flip);
        // Flip turns the view about its Y axis instead of changing the bitmap; after the second
        // flip the angle is checked modulo 360, so both 0 and 360 pass.
        assertEquals(180f, image.getRotationY(), 0f);
        click(R.id.ll_flip);
        assertEquals(0f, image.getRotationY() % 360, 0f);
    }

    private void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event has down time and event time set to now and a meta state of 0, and it is sent
        // to the sticker layout itself rather than to a sticker view.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void stickersAreAddedSelectedMovedToTopAndDeleted() {
        click(R.id.ll_sticker);
        // The picker is opened for a result, and its intent is kept so each later result can be
        // sent back to it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picker built here is separate from the request. The chosen sticker travels through
        // the static selectedStickerResId, so a null result intent still adds one.
        StickerAvtivity stickers = Robolectric.setupActivity(StickerAvtivity.class);
        ((RecyclerView) stickers.findViewById(R.id.recy_sticker)).getChildAt(1).performClick();
        assertEquals(R.drawable.sticker_2, StickerAvtivity.selectedStickerResId);
        assertTrue(stickers.isFinishing());
        shadow.receiveResult(pick, Activity.RESULT_OK, null);
        // The sticker is added through the main looper, so the looper is idled before the layout
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout layout = editor.findViewById(R.id.rl_stciker);
        // Index 1 holds the first sticker; one other child sits before it in the layout.
        StickerView first = (StickerView) layout.getChildAt(1);
        float centreX = layout.getWidth() / 2f;
        // A new sticker appears at the centre, which is where the first one can be grabbed.
        float centreY = layout.getHeight() / 2f;
        // Drag the first sticker 100 pixels to the left, then add a second one in the middle.
        touch(layout, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(layout, MotionEvent.ACTION_MOVE, centreX - 100, centreY);
        touch(layout, MotionEvent.ACTION_UP, centreX - 100, centreY);
        shadow.receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Three children: the one before the stickers plus two stickers. The second sticker is
        // appended after the first and does not displace it.
        assertEquals(3, layout.getChildCount());
        assertSame(first, layout.getChildAt(1));

        touch(layout, MotionEvent.ACTION_DOWN, centreX - 100, centreY);
        touch(layout, MotionEvent.ACTION_UP, centreX - 100, centreY);
        // Tapping the first sticker where it was dragged, 100 pixels left of centre, selects it
        // and moves it to the end of the child list, where it is drawn last.
        assertSame("a touched sticker moves to the top", first, layout.getChildAt(2));

        // The delete handle sits on the selected sticker's top-left corner (stickers are 96x96).
        touch(layout, MotionEvent.ACTION_DOWN, centreX - 100 - 48, centreY - 48);
        assertEquals(2, layout.getChildCount());
        // An index of -1 shows the sticker was removed from the layout, not just hidden.
        assertEquals(-1, layout.indexOfChild(first));

        StickerAvtivity none = Robolectric.setupActivity(StickerAvtivity.class);
        // After leaving a fresh picker with back, the later OK result adds no sticker.
        none.onBackPressed();
        shadow.receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no sticker chosen, none added", 2, layout.getChildCount());
    }

    @Test
    public void textBecomesAStickerAndEmptyTextNone() {
        click(R.id.ll_text);
        // The text screen returns the path of the drawn image in its result intent under
        // "text_path".
        Intent write = shadow.getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.setupActivity(TextActivity.class);
        ((EditText) text.findViewById(R.id.edit_text)).setText("Hello");
        text.findViewById(R.id.img_done).performClick();
        Intent result = shadowOf(text).getResultIntent();
        Bitmap drawn = BitmapFactory.decodeFile(result.getStringExtra("text_path"));
        // A bitmap wider than it is tall matches one line of text.
        assertTrue(drawn.getWidth() > drawn.getHeight());
        // Here the actual result intent is passed back, because the editor reads the path from it.
        shadow.receiveResult(write, Activity.RESULT_OK, result);
        RelativeLayout layout = editor.findViewById(R.id.rl_stciker);
        assertTrue(layout.getChildAt(1) instanceof StickerView);

        TextActivity empty = Robolectric.setupActivity(TextActivity.class);
        empty.findViewById(R.id.img_done).performClick();
        // Done with empty text finishes with RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        assertNull(shadowOf(empty).getResultIntent());
    }

    @Test
    public void autoBlurComesBackBlurred() throws Exception {
        // A black left half and a white right half make a sharp vertical edge between x 19 and x
        // 20, so a blur shows up as grey beside it.
        Bitmap edge = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        AdHelper.composedBitmap = edge;
        click(R.id.ll_auto_blur);
        Intent blurIntent = shadow.getNextStartedActivityForResult().intent;
        // The blur screen's Done finishes it, and the editor then shows AdHelper.composedBitmap,
        // which is checked to hold the blurred image.
        com.zaldefen.changer.AutoBlur.MainActivity blur = Robolectric.setupActivity(com.zaldefen.changer.AutoBlur.MainActivity.class);
        blur.findViewById(R.id.img_done).performClick();
        assertTrue(blur.isFinishing());
        shadow.receiveResult(blurIntent, Activity.RESULT_OK, null);

        Bitmap blurred = shown();
        // The editor displays the exact bitmap left in composedBitmap.
        assertSame(AdHelper.composedBitmap, blurred);
        int nearEdge = Color.red(blurred.getPixel(19, 20));
        // Pixel (19, 20) is black in the source, so a red value between 60 and 200 means white has
        // spread into it. Pixel (0, 20), 19 pixels from the edge, stays pure black.
        assertTrue("grey near the edge: " + nearEdge, nearEdge > 60 && nearEdge < 200);
        assertEquals(Color.BLACK, blurred.getPixel(0, 20));

        click(R.id.ll_effect);
        RecyclerView effects = editor.findViewById(R.id.recy_effect);
        TestSupport.await("the effects list", () -> effects.getChildCount() > 3);
        effects.getChildAt(3).performClick();
        TestSupport.await("the filter", () -> shown() != blurred);
        // A width of 40 shows the filter started from the 40x40 blurred bitmap, not the 64x64
        // original.
        assertEquals("filtered from the blurred image", 40, shown().getWidth());
    }

    @Test
    public void saveWritesTheLayoutAsJpegThenShares() throws Exception {
        // Queues a reply for the error report the failed interstitial sends while saving.
        server.enqueue(new MockResponse().setBody("[]"));
        click(R.id.ll_save);
        // Saving runs behind a spinner, and the share screen starting is the sign that it has
        // finished.
        TestSupport.awaitStarted(ShareImageActivity.class);
        assertFalse("the spinner is closed", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AdHelper.cacheFile.getParent().endsWith("PhotoBackgroundCg"));
        Bitmap saved = BitmapFactory.decodeFile(AdHelper.cacheFile.getPath());
        RelativeLayout layout = editor.findViewById(R.id.rl_stciker);
        // The saved image is as wide as the sticker layout, so the whole layout is drawn into the
        // file, not just the source bitmap.
        assertEquals(layout.getWidth(), saved.getWidth());
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The tolerances allow for JPEG compression shifting pure magenta slightly.
        assertTrue("magenta in the middle", Color.red(middle) > 230 && Color.green(middle) < 25 && Color.blue(middle) > 230);
        // The interstitial failed to load: that is reported.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8().contains("Interstitial"));
    }
}
