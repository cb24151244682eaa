/*
 * Checks the album grid and the share screen against a real PhotoBackgroundCg folder in emulated
 * external storage. Setup writes two 600x400 JPEGs and a text file there and sets an interstitial
 * id. The album lists every entry, shows downsampled thumbnails, and on a tap stores the file in
 * AdHelper.cacheFile and opens ShareImageActivity, even when the interstitial fails. The share
 * screen reads that same static file and sends it through a chooser as a readable content Uri.
 */
package com.zaldefen.changer.ImageEdit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldefen.changer.R;
import com.zaldefen.changer.TestSupport;
import com.zaldefen.changer.ads.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    /**
     * EditingActivityTest's save check expects AdHelper.cacheFile to land in a folder of this same
     * name.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "PhotoBackgroundCg");

    @Before
    public void saveTwoImagesAndANote() throws Exception {
        // The folder must exist before the file streams below can create files in it.
        folder.mkdirs();
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            Bitmap image = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // A file that is not an image shows that the album lists it but draws no bitmap for it.
        Files.write(new File(folder, "note.txt").toPath(), "not an image".getBytes());
        AdHelper.interstitialId = "ca-app-pub-0000000000000000/2000000000";
    }

    @Test
    public void theAlbumListsTheSavedEntriesAndATapOpensTheShareScreen() throws Exception {
        AlbumActivity album = Robolectric.setupActivity(AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.recy_album);
        // Three entries: both JPEGs and the text file, so the list is not filtered by extension.
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i);
            // No file order is assumed; each child is checked against the path at its own index.
            if (album.imagePaths.get(i).endsWith(".txt")) {
                assertNull("an entry that doesn't decode shows empty", ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
            } else {
                // The source is 600 pixels wide, so a width of 300 or less shows the thumbnail was
                // decoded at reduced size.
                assertTrue("decoded small", thumbnail.getDrawable().getIntrinsicWidth() <= 300);
            }
        }

        grid.getChildAt(1).performClick();
        // The tap sets cacheFile at once, but the share screen starts only after the ad step, so
        // its start is awaited.
        assertEquals(new File(album.imagePaths.get(1)), AdHelper.cacheFile);
        TestSupport.awaitStarted(ShareImageActivity.class);

        // Emptying and removing the folder gives a second album nothing to read; a count of 0
        // shows that a missing folder yields an empty list.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        AlbumActivity empty = Robolectric.setupActivity(AlbumActivity.class);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recy_album)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedInterstitialStillOpensTheShareScreenAndClosesTheSpinner() throws Exception {
        // This id fails to load, so the tap goes through the interstitial's failure path.
        AdHelper.interstitialId = "no-ad-unit";
        AlbumActivity album = Robolectric.setupActivity(AlbumActivity.class);
        ((RecyclerView) album.findViewById(R.id.recy_album)).getChildAt(0).performClick();
        TestSupport.awaitStarted(ShareImageActivity.class);
        // The latest dialog is the spinner shown while the ad loads, and it must also be closed
        // when loading fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsTheFileAsAReadableContentUri() throws Exception {
        // ShareImageActivity takes its image from this static field, so the field is set before
        // setup.
        AdHelper.cacheFile = new File(folder, "2.jpg");
        ShareImageActivity share = Robolectric.setupActivity(ShareImageActivity.class);
        assertNotNull(((ImageView) share.findViewById(R.id.img_image_bitmap)).getDrawable());

        share.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant on the send intent lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver and comparing bytes proves the Uri resolves to
        // exactly the cached file.
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(AdHelper.cacheFile.toPath()), in.readAllBytes());
        }

        share.findViewById(R.id.img_back).performClick();
        assertTrue(share.isFinishing());
    }
}
