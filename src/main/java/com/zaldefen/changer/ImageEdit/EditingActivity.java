/*
 * Edits the shared AdHelper.composedBitmap, keeping it in originalBitmap as the fixed source for
 * every filter. Filters are computed in background tasks and only replace the bitmap on imageView.
 * Brightness is a color filter on the view, and flip is a view rotation. Stickers and text images
 * are added as StickerView children of stickerLayout, chosen through sub-activities and read back
 * in onActivityResult. Saving snapshots stickerLayout to a JPEG and records it in
 * AdHelper.savedBitmap and AdHelper.cacheFile, then goes to ShareImageActivity, after an
 * interstitial ad when online.
 */
package com.zaldefen.changer.ImageEdit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zaldefen.changer.AutoBlur.MainActivity;
import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.adapter.BackgroundAdapter;
import com.zaldefen.changer.listener.RecyclerItemClickSupport;
import com.zaldefen.changer.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * Editing screen for AdHelper.composedBitmap. It offers lookup filters, a brightness tint, flip,
 * and text and sticker overlays, then saves the rendered stickerLayout as a JPEG.
 */
public class EditingActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout autoBlurButton, saveButton;
    /**
     * Request code that marks results from MainActivity; onActivityResult uses it to tell them
     * apart from sticker and text results.
     */
    int autoBlurRequestCode = 125;
    String saveDirectory = (Environment.getExternalStorageDirectory().getPath() + "/PhotoBackgroundCg");
    ImageView imageView;
    ImageView backButton;

    RelativeLayout brightnessLayout;
    RelativeLayout stickerLayout;
    RelativeLayout effectSeekLayout;
    RelativeLayout effectLayout;
    SeekBar seekBar;
    RecyclerView effectList;
    GPUImage gpuImage;
    private GPUImageLookupFilter lookupFilter;
    Animation pulseAnimation;

    InterstitialAd interstitialAd;
    LinearLayout effectButton, brightnessButton, textButton, stickerButton, flipButton;
    /**
     * Tracks whether imageView shows the unmirrored image; flipImage flips it on each call.
     */
    private boolean isOriginalOrientation = true;

    //sticker
    int stickerRequestCode = 101, textRequestCode = 102;

    /**
     * Stickers in the order they were added or brought forward; onDelete and onMoveToTop keep it
     * in step.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();

    /**
     * Sticker whose edit state is on; deselectSticker turns that state off but keeps this
     * reference.
     */
    private StickerView currentSticker;
    private ArrayList<String> lookupFileNames = new ArrayList<>();
    private ArrayList<Integer> lookupResIds = new ArrayList<>();
    /**
     * Result of the latest filter task; each filter starts again from originalBitmap, so filters
     * never stack.
     */
    private Bitmap filteredBitmap;
    Bitmap originalBitmap;
    /**
     * Wraps the bitmap in a full-size StickerView, stacks it on top of stickerLayout, and selects
     * it so it opens in edit state. Its callbacks remove it from both the list and the layout on
     * delete, and move edit state to a sticker the user taps.
     */
    private void addStickerView(Bitmap sticker) {

        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(sticker);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(stickerView);
                stickerLayout.removeView(stickerView);
            }

            @Override
            public void onSelected(StickerView stickerView) {
                currentSticker.setInEdit(false);
                currentSticker = stickerView;
                currentSticker.setInEdit(true);
            }

            // Moves the sticker to the end of stickerViews; stickerLayout's child order is not
            // changed here.
            @Override
            public void onMoveToTop(StickerView op) {
                int currentIndex = stickerViews.indexOf(op);
                if (currentIndex == stickerViews.size() - 1) return;
                View currentView = stickerViews.remove(currentIndex);
                stickerViews.add(currentView);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerLayout.addView(stickerView, layoutParams);
        stickerViews.add(stickerView);

        selectSticker(stickerView);
    }

    /**
     * Only one sticker is in edit state at a time: the previous one is cleared before the new one
     * is marked.
     */
    private void selectSticker(StickerView sticker) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Maps a slider value to a tint, with 100 as neutral. At or above 100 a white layer is drawn
     * over the image; for example, 125 gives alpha (25 * 255) / 100 = 63. Below 100 a black layer
     * is drawn only where the image has pixels; for example, 50 gives alpha (50 * 255) / 100 =
     * 127. A value of 100 gives alpha 0, so there is no visible change.
     */
    public static PorterDuffColorFilter createColorFilter(int value) {
        if (value >= 100) {
            int alpha = (value - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(alpha, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            int alpha = (100 - value) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void initViews() {
        autoBlurButton = findViewById(R.id.ll_auto_blur);
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
        autoBlurButton.startAnimation(pulseAnimation);
        autoBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectSticker();
                // Auto blur replaces AdHelper.composedBitmap; the result is picked up under
                // autoBlurRequestCode in onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), autoBlurRequestCode);
            }
        });
        saveButton = findViewById(R.id.ll_save);
        saveButton.setOnClickListener(this);
        RelativeLayout adLayout = findViewById(R.id.rl_ads);
        if (AdHelper.isOnline(getApplicationContext())) {
            AdHelper.showBanner(getApplicationContext(), adLayout);
        }
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lookupFilter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(EditingActivity.this);
        loadLookupFilters();
        // Filters start from this reference, not from a copy, so they work on the same bitmap the
        // image view first shows.
        originalBitmap = AdHelper.composedBitmap;
        brightnessLayout = findViewById(R.id.rl_britghness_image);
        stickerLayout = findViewById(R.id.rl_stciker);
        effectSeekLayout = findViewById(R.id.rl_effect_seek);
        effectLayout = findViewById(R.id.rl_effect);
        effectList = findViewById(R.id.recy_effect);
        RecyclerItemClickSupport.addTo(effectList).setOnItemClickListener(new RecyclerItemClickSupport.ItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // A tap at position 0 restores the unfiltered image; any other position n uses
                // lookup asset n.
                new LookupFilterTask(position).execute();
            }
        });
        seekBar = findViewById(R.id.seek_bar);
        // Starts the slider at 125, which applies the light white tint worked out in
        // createColorFilter as soon as the listener below is attached.
        seekBar.setProgress(125);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imageView.setColorFilter(createColorFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        imageView = findViewById(R.id.img_image_bitmap);
        imageView.setImageBitmap(AdHelper.composedBitmap);
        // Touches on the base image take edit state off the current sticker. Returning false lets
        // the event carry on to other handlers.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                deselectSticker();
                return false;
            }
        });

        effectButton = findViewById(R.id.ll_effect);
        brightnessButton = findViewById(R.id.ll_brightness);
        textButton = findViewById(R.id.ll_text);
        stickerButton = findViewById(R.id.ll_sticker);
        flipButton = findViewById(R.id.ll_flip);

        effectButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);

    }

    /**
     * The brightness and effect panels exclude each other: opening one hides the other, and
     * tapping the same button again hides its own panel.
     */
    private void toggleBrightnessPanel() {
        effectLayout.setVisibility(View.GONE);
        brightnessLayout.setVisibility(brightnessLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    private void toggleEffectPanel() {
        brightnessLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(effectLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Rotation 180 around the vertical axis mirrors the view; 360 shows it unmirrored again. Only
     * the view is flipped, never the bitmap.
     */
    private void flipImage() {
        if (isOriginalOrientation) {
            imageView.setRotationY(180);
            isOriginalOrientation = false;
        } else {
            imageView.setRotationY(360);
            isOriginalOrientation = true;
        }
    }


    /**
     * Applies one lookup filter off the main thread. execute() uses AsyncTask's default serial
     * executor, so repeated taps are handled in order and never share gpuImage or lookupFilter at
     * the same time.
     */
    private class LookupFilterTask extends AsyncTask<Void, Void, Bitmap> {
        int filterIndex;

        public LookupFilterTask(int filterIndex) {
            this.filterIndex = filterIndex;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try
            {
                if(filterIndex == 0) {
                    filteredBitmap = originalBitmap;
                } else {
                    // The lookup table for index n is loaded from assets each run; its file name
                    // was built in loadLookupFilters.
                    lookupFilter.setBitmap(AdHelper.loadAssetBitmap(getApplicationContext(), lookupFileNames.get(filterIndex)));
                    gpuImage.setImage(originalBitmap);
                    gpuImage.setFilter(lookupFilter);
                    filteredBitmap = gpuImage.getBitmapWithFilterApplied();
                }

            }
            catch (Exception e)
            {
                // If filtering throws, the task returns whatever filteredBitmap already held,
                // which is the previous result or null.
                e.printStackTrace();
            }
            return filteredBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result leaves the current image unchanged.
            if(bitmap != null)
            {
                imageView.setImageBitmap(bitmap);
                Log.d("Tads",bitmap+"");
            }

        }
    }

    /**
     * Fills the icon and asset lists for indices 0 to 20 in the background. The adapter is
     * attached only afterwards on the main thread, so effectList has no items to tap until both
     * lists are complete. Position 3, for example, maps to "lookupFliter/amatorka_3.png". If
     * AdHelper.filterIcons has fewer than 21 entries, the exception is caught and the lists stay
     * partly filled.
     */
    private void loadLookupFilters() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try
                {
                    // Both lists are cleared together so their indices stay aligned with the
                    // adapter positions.
                    lookupResIds.clear();
                    lookupFileNames.clear();
                    for (int i = 0; i < 21; i++) {
                        lookupResIds.add(AdHelper.filterIcons[i]);
                        lookupFileNames.add("lookupFliter/amatorka_" + i + ".png");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                BackgroundAdapter filterAdapter = new BackgroundAdapter(getApplicationContext(), lookupResIds);
                effectList.setLayoutManager(new GridLayoutManager(EditingActivity.this, 1,
                        GridLayoutManager.HORIZONTAL, false));
                effectList.setItemAnimator(new DefaultItemAnimator());
                effectList.setAdapter(filterAdapter);
            }
        }.execute();
    }

    /**
     * Captures stickerLayout as drawn, including the sticker views and whatever else it renders.
     * It names the file from the current time in milliseconds so each save gets a new name. Once
     * the file is written, it navigates like the album screen: through an interstitial when
     * online, or straight to ShareImageActivity offline.
     */
    private void saveImage() {
        stickerLayout.setDrawingCacheEnabled(true);
        // The snapshot is taken while the drawing cache is on; the cache is turned off right after
        // so it is not kept up for later draws.
        Bitmap bitmap = Bitmap.createBitmap(stickerLayout.getDrawingCache());
        stickerLayout.setDrawingCacheEnabled(false);
        AdHelper.savedBitmap = bitmap;
        File newFile = new File(saveDirectory);
        newFile.mkdirs();
        // The shared file reference is set before writing, so it points at this save even though a
        // failed write returns early.
        AdHelper.cacheFile = new File(saveDirectory, System.currentTimeMillis() + ".jpg");
        // JPEG quality is 90. A write failure is logged and told in a toast, and this screen
        // stays.
        try (FileOutputStream out = new FileOutputStream(AdHelper.cacheFile)) {
            AdHelper.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(EditingActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AdHelper.isOnline(getApplicationContext())) {
            final KProgressHUD progressHUD = KProgressHUD.create(EditingActivity.this);
            progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHUD.setCancellable(false);
            progressHUD.setBackgroundColor(getResources().getColor(R.color.background));
            progressHUD.setAnimationSpeed(2);
            progressHUD.setDimAmount(0.5f);
            if (!isFinishing()) {
                progressHUD.show();
            }
            // This listener is set again on each save. Both the load-failure and ad-closed paths
            // open the share screen, and the spinner is dismissed first on each path.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (progressHUD.isShowing()) {

                        progressHUD.dismiss();
                    }
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    AdHelper.reportError(EditingActivity.this, "Fail to load Admob Interstitial Ad Error Code: " + i);
                    startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));
                }
            });

            interstitialAd.loadAd(new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.adtestdevice))
                    .build());

        } else {
            startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));
        }

    }

    private void openStickerPicker() {
        startActivityForResult(new Intent(getApplicationContext(), StickerAvtivity.class), stickerRequestCode);
    }
    private void openTextEditor() {
        startActivityForResult(new Intent(getApplicationContext(), TextActivity.class), textRequestCode);
    }
    private void deselectSticker() {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
    }
    /**
     * resultCode is not checked on any branch. Each branch decides from shared state or extras
     * whether anything changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == stickerRequestCode) {
            // The picker reports its choice through a static field rather than the Intent; 0 means
            // no sticker, so nothing is added.
            if (StickerAvtivity.selectedStickerResId == 0) return;
            addStickerView(BitmapFactory.decodeResource(getResources(), StickerAvtivity.selectedStickerResId));
        } else if (requestCode == textRequestCode) {
            // Text arrives as a path to an image file in the "text_path" extra. A missing Intent,
            // missing extras, or an empty path each leave the screen unchanged, and a file that
            // does not decode is skipped.
            if (data == null) return;
            if (data.getExtras() == null || !data.getExtras().containsKey("text_path")) return;
            String path = data.getStringExtra("text_path");
            if (path == null || path.length() == 0) return;
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    System.out.println("text_path....................." + bitmap.getHeight());
                    addStickerView(bitmap);
                }
            } catch (Exception e) {
            }
        }
        else if (requestCode == autoBlurRequestCode) {
            // The auto-blur result is read back from AdHelper.composedBitmap, not from the Intent,
            // and becomes the source that filters start from.
            originalBitmap = AdHelper.composedBitmap;
            imageView.setImageBitmap(AdHelper.composedBitmap);
        }
    }

    /**
     * Back first closes the brightness panel together with the seek area, then the effect panel,
     * and only leaves the screen when neither is open.
     */
    @Override
    public void onBackPressed() {
        if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.GONE);
            effectSeekLayout.setVisibility(View.GONE);
        } else if (effectLayout.getVisibility() == View.VISIBLE) {
            effectLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_effect:
                // The seek area is shown for the effect and brightness buttons and hidden by every
                // other action, before the panel toggle runs.
                effectSeekLayout.setVisibility(View.VISIBLE);
                toggleEffectPanel();
                break;
            case R.id.ll_brightness:
                effectSeekLayout.setVisibility(View.VISIBLE);
                toggleBrightnessPanel();
                break;
            case R.id.img_done:
                break;
            case R.id.ll_text:
                effectSeekLayout.setVisibility(View.GONE);
                openTextEditor();
                break;
            case R.id.ll_sticker:
                effectSeekLayout.setVisibility(View.GONE);
                openStickerPicker();
                break;
            case R.id.ll_flip:
                effectSeekLayout.setVisibility(View.GONE);
                flipImage();
                break;
            case R.id.ll_save:
                effectSeekLayout.setVisibility(View.GONE);
                // Edit state is turned off before the capture so no sticker is left selected in
                // the saved image.
                deselectSticker();
                saveImage();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editing_layout);
        getSupportActionBar().hide();
        // The interstitial is built before initViews so that the save handler always finds an ad
        // unit already configured.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdHelper.interstitialId);
        initViews();

    }
}
