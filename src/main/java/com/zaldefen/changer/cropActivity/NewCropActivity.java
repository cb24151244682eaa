/*
 * Lets the user crop the image at AdHelper.imageUri and hands the result to MainActivity.
 * initViews loads that URI into a CropImageView and wires the buttons, which change the crop shape
 * or rotation; Done crops and passes the bitmap to bitmapCallback. scheduleSave then shows a
 * progress dialog, and a second later saveBitmap writes a PNG to external storage, updates the
 * static AdHelper.imageUri and croppedBitmap, and starts MainActivity with the file's URI.
 */
package com.zaldefen.changer.cropActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.callback.BitmapCallback;
import com.zaldefen.changer.callback.CompletionCallback;
import com.zaldefen.changer.editor.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

public class NewCropActivity extends AppCompatActivity {
    private CropImageView cropView;
    /**
     * Set by scheduleSave each time a crop finishes and dismissed by saveBitmap on all three of
     * its outcomes; it is the only instance state the two steps share.
     */
    ProgressDialog progressDialog;
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each button id maps to one crop-view change and returns at once; an id without a
            // case falls to default and does nothing.
            switch (view.getId()) {
                case R.id.buttonCustom:
                    // Custom here always means a fixed 7 to 5 width-to-height ratio, not a shape
                    // the user picks.
                    cropView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonFitImage:
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;
                case R.id.button1_1:
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    return;
                case R.id.button3_4:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.button4_3:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.button9_16:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    return;
                case R.id.button16_9:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    return;
                case R.id.buttonFree:
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    return;
                case R.id.buttonCircle:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    return;
                case R.id.buttonShowCircleButCropAsSquare:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    return;
                case R.id.buttonDone:
                    // Crops from the same AdHelper.imageUri the view was loaded from; the bitmap
                    // or the error goes to bitmapCallback, which starts the save.
                    cropView.crop(AdHelper.imageUri).execute(bitmapCallback);
                    return;
                case R.id.buttonRotateLeft:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Completion is ignored; a failure is told in a toast. The image load in initViews uses this
     * callback.
     */
    private final CompletionCallback loadCallback = new CompletionCallback() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(NewCropActivity.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
        }
    };
    private final BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onBitmapReady(final Bitmap bitmap) {
            // The save is only scheduled here, so the progress dialog is on screen before the
            // write begins.
            scheduleSave(bitmap);
        }

        // Errors are told in a toast. No progress dialog exists yet at this point, so none needs
        // hiding.
        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(NewCropActivity.this, "Cropping Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows a new progress dialog at once, then posts saveBitmap with a 1000 ms delay to a Handler
     * on the calling thread's Looper, so new Handler() needs a thread that has one, as the UI
     * thread does.
     */
    private void scheduleSave(final Bitmap bitmap) {
        progressDialog = ProgressDialog.show(NewCropActivity.this, "Please Wait", "Image is getting processed");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                saveBitmap(bitmap);
            }
        }, 1000);
    }

    /**
     * If external storage isn't mounted, nothing is saved and no navigation happens; the dialog is
     * closed and a toast says so.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Writes under a Temp folder at the root of shared external storage.
            File folder = new File(Environment.getExternalStorageDirectory().toString(), "/Temp");
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            // A failed mkdirs only warns; execution goes on to the write, and if that write then
            // fails, the catch below reports it.
            if (!success) {
                Toast.makeText(NewCropActivity.this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
            }
            // Every crop uses the same file name; deleting any old file first means each save
            // replaces the previous crop.
            File imgFile = new File(folder, "Image_1.png");
            if (imgFile.exists()) {
                imgFile.delete();
            }
            // Assigned before the write, so the static field holds the new crop even when saving
            // then fails.
            AdHelper.croppedBitmap = bitmap;
            try (FileOutputStream out = new FileOutputStream(imgFile)) {
                // PNG is lossless, so Android ignores the quality value of 95; the
                // try-with-resources closes the stream on every path.
                bitmap.compress(Bitmap.CompressFormat.PNG, 95, out);
                out.flush();
                // Points the shared URI at the saved file, so a later load or crop in this screen
                // starts from the cropped image, not the original.
                AdHelper.imageUri = Uri.fromFile(imgFile);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(NewCropActivity.this, MainActivity.class);
                // MainActivity receives the saved file's URI string under the IMAGE_PATH key; this
                // screen isn't finished, so going back returns to it.
                intent.putExtra("IMAGE_PATH", Uri.fromFile(imgFile.getAbsoluteFile()).toString());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast toast = Toast.makeText(NewCropActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(NewCropActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        ImageView ivBack = findViewById(R.id.img_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cropView = findViewById(R.id.cropImageView);
        // The frame starts at 75% of the image and can't be shrunk below 100 dp.
        cropView.setInitialFrameScale(0.75f);
        cropView.setMinFrameSizeInDp(100);
        findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
        findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
        findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
        findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
        findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
        findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonPickImage).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(buttonClickListener);
        // Loads the current AdHelper.imageUri. Load outcomes go to loadCallback, which tells a
        // failure in a toast.
        cropView.load(AdHelper.imageUri).useThumbnail(true).execute(loadCallback);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, whose findViewById calls look up views in it.
        setContentView(R.layout.new_crop_layout);
        getSupportActionBar().hide();
        initViews();
    }
}
