/*
 * Lets the user place the cut-out bitmap held in AdHelper on one of seventeen bundled backgrounds
 * or on a gallery picture, mirror it, and export the result. onCreate sets the layout and builds
 * the interstitial, then initViews wires the controls. The background list feeds both the adapter
 * and the item-click handler, so a position in one is an index in the other. The done handler
 * snapshots backgroundLayout and stores the bitmap in AdHelper.composedBitmap. Offline it starts
 * EditingActivity at once; online it waits until the interstitial is closed or fails to load.
 */
package com.zaldefen.changer.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zaldefen.changer.ImageEdit.EditingActivity;
import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.adapter.BackgroundAdapter;
import com.zaldefen.changer.listener.RecyclerItemClickSupport;

import java.util.ArrayList;

/**
 * Shows the cut-out image from AdHelper.cutOutBitmap over a chosen background, then saves the
 * combined layout as one bitmap and opens EditingActivity.
 */
public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows AdHelper.cutOutBitmap; the flip control mirrors this view only, never the background
     * behind it.
     */
    TouchImageView eraserImage;
    /**
     * Built in onCreate before initViews; the done handler sets its listener and loads it on each
     * tap made while online.
     */
    InterstitialAd interstitialAd;
    ImageView doneButton;
    RelativeLayout backgroundLayout, adsLayout;
    LinearLayout flipLayout;
    /**
     * Starts empty and is replaced in initViews; the adapter and the click handler both read this
     * same list.
     */
    ArrayList<Integer> backgroundIds = new ArrayList<>();
    RecyclerView recyclerView;

    /**
     * The chooser's result comes back in onActivityResult under galleryRequestCode.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                "Select Picture"), galleryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, or a result without a content URI all leave the
        // background unchanged.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK
                && null != data && null != data.getData()) {
            try {
                // A failure while decoding the URI is caught below and only printed, so the
                // previous background stays.
                Bitmap picked = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), data.getData());
                BitmapDrawable background = new BitmapDrawable(getResources(), picked);
                // setBackground needs API 16; on older devices the picked bitmap is decoded but
                // not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundLayout.setBackground(background);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shared by openGallery and onActivityResult so that a result can be matched to its request.
     */
    int galleryRequestCode = 1001;

    /**
     * Order matters: list index equals adapter position, so index 0 is R.drawable.background and
     * index 1 is R.drawable.background1, the one initViews applies first.
     */
    private ArrayList<Integer> loadBackgroundIds() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.drawable.background));
        arrayList.add(Integer.valueOf(R.drawable.background1));
        arrayList.add(Integer.valueOf(R.drawable.background2));
        arrayList.add(Integer.valueOf(R.drawable.background3));
        arrayList.add(Integer.valueOf(R.drawable.background4));
        arrayList.add(Integer.valueOf(R.drawable.background5));
        arrayList.add(Integer.valueOf(R.drawable.background6));
        arrayList.add(Integer.valueOf(R.drawable.background7));
        arrayList.add(Integer.valueOf(R.drawable.background8));
        arrayList.add(Integer.valueOf(R.drawable.background9));
        arrayList.add(Integer.valueOf(R.drawable.background10));
        arrayList.add(Integer.valueOf(R.drawable.background11));
        arrayList.add(Integer.valueOf(R.drawable.background12));
        arrayList.add(Integer.valueOf(R.drawable.background13));
        arrayList.add(Integer.valueOf(R.drawable.background14));
        arrayList.add(Integer.valueOf(R.drawable.background15));
        arrayList.add(Integer.valueOf(R.drawable.background16));
        return arrayList;
    }

    private void initViews() {
        flipLayout = findViewById(R.id.ll_flip);
        flipLayout.setOnClickListener(this);
        adsLayout = findViewById(R.id.rl_ads);
        // The banner is requested only when AdHelper reports a connection; offline the ads layout
        // stays as inflated.
        if (AdHelper.isOnline(getApplicationContext())) {
            AdHelper.showBanner(getApplicationContext(), adsLayout);
        }

        doneButton = findViewById(R.id.img_done);
        // This listener reads backgroundLayout only when tapped, so assigning that field further
        // down in initViews is enough.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDrawingCache returns content only while the cache is enabled, so the new
                // bitmap is created before the cache is turned off again.
                backgroundLayout.setDrawingCacheEnabled(true);
                Bitmap composed = Bitmap.createBitmap(backgroundLayout.getDrawingCache());
                backgroundLayout.setDrawingCacheEnabled(false);
                // Stored before any navigation, so it is set whichever path reaches
                // EditingActivity.
                AdHelper.composedBitmap = composed;
                if (AdHelper.isOnline(getApplicationContext())) {
                    // The user cannot dismiss this spinner; only onAdLoaded or onAdFailedToLoad
                    // dismisses it.
                    final KProgressHUD hud = KProgressHUD.create(BackgroundActivity.this);
                    hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    hud.setCancellable(false);
                    hud.setBackgroundColor(getResources().getColor(R.color.background));
                    hud.setAnimationSpeed(2);
                    hud.setDimAmount(0.5f);
                    hud.show();
                    // Each tap sets a fresh listener, bound to that tap's hud, in place of any
                    // earlier one.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Editing starts only after the user closes the ad that onAdLoaded
                            // showed.
                            startActivity(new Intent(getApplicationContext(), EditingActivity.class));
                        }

                        @Override
                        public void onAdFailedToLoad(final int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            // The failure code goes to AdHelper.reportError, and editing then
                            // starts anyway so a missing ad does not stop the flow.
                            AdHelper.reportError(BackgroundActivity.this, "Fail to load Admob Interstitial Ad Error Code: " + errorCode);
                            startActivity(new Intent(getApplicationContext(),EditingActivity.class));
                        }

                        // This callback starts nothing. It dismisses the hud if showing and calls
                        // show() only when isLoaded() reports true.
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }

                            if(interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                    // The request carries the test-device id from resources; loading is
                    // asynchronous and the listener above carries the flow on.
                    interstitialAd.loadAd(new AdRequest.Builder()
                            .addTestDevice(getResources().getString(R.string.adtestdevice))
                            .build());
                }
                else {
                    startActivity(new Intent(getApplicationContext(), EditingActivity.class));
                }

            }
        });
        RelativeLayout galleryButton = findViewById(R.id.rlgallery);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        backgroundLayout = findViewById(R.id.rl_background);
        // Default background before any pick; it sits at list position 1.
        backgroundLayout.setBackgroundResource(R.drawable.background1);
        eraserImage = findViewById(R.id.img_eraser_bitmap);
        eraserImage.setImageBitmap(AdHelper.cutOutBitmap);
        backgroundIds = loadBackgroundIds();
        recyclerView = findViewById(R.id.recy_back_g);
        RecyclerItemClickSupport.addTo(recyclerView).setOnItemClickListener(new RecyclerItemClickSupport.ItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // The position is valid because the adapter was built from this same list.
                backgroundLayout.setBackgroundResource(backgroundIds.get(position));
            }
        });
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getApplicationContext(), backgroundIds);
        // One horizontal span puts all backgrounds in a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(backgroundAdapter);
    }

    /**
     * True while eraserImage has its unmirrored rotation; each flip tap toggles it.
     */
    private boolean isOriginalOrientation = true;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_flip) {
            if (isOriginalOrientation) {
                // A 180 degree turn about the Y axis mirrors the image horizontally; 360 renders
                // the same as 0, which restores it.
                eraserImage.setRotationY(180);
                isOriginalOrientation = false;
            } else{
                eraserImage.setRotationY(360);
                isOriginalOrientation = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews calls findViewById, or every lookup returns
        // null.
        setContentView(R.layout.background_layout);
        getSupportActionBar().hide();
        // Created before initViews so the done handler has an ad object to configure.
        interstitialAd = new InterstitialAd(BackgroundActivity.this);
        interstitialAd.setAdUnitId(AdHelper.interstitialId);
        initViews();
    }
}
