/*
 * Lists the files saved in the app's external-storage folder as a two-column grid and opens the
 * share screen for a tapped image. Before moving on, it stores the tapped file in the shared
 * static AdHelper.cacheFile. When the device is online it first shows a spinner and loads an
 * interstitial ad. It then reaches ShareImageActivity after the ad closes, or at once if the ad
 * fails; offline it goes straight there. onCreate builds the interstitial before initViews wires
 * the grid, so the ad object exists before any tap.
 */
package com.zaldefen.changer.ImageEdit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.adapter.AlbumAdapter;
import com.zaldefen.changer.listener.RecyclerItemClickSupport;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends AppCompatActivity {
    ImageView backButton;
    RecyclerView albumList;
    /**
     * Same folder that EditingActivity writes its JPEGs into, so this grid shows those saved
     * files.
     */
    String albumPath = (Environment.getExternalStorageDirectory().getPath() + "/PhotoBackgroundCg");
    ArrayList<String> imagePaths = new ArrayList<>();

    RelativeLayout adLayout;
    InterstitialAd interstitialAd;
    /**
     * Appends one full path per directory entry, in the order File.list returns them,
     * subdirectories included. A missing or unreadable folder gives null and an empty folder gives
     * zero entries; either way the list stays empty. Nothing clears the list first, so it must run
     * only once per activity.
     */
    private void loadImagePaths(){
        File albumFolder = new File(albumPath);
        String[] children = albumFolder.list();
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; i++) {
                // Full path of the file or directory
                imagePaths.add(albumFolder + "/" + children[i]);
            }
        }
    }

    private void initViews(){
        adLayout = findViewById(R.id.rl_ads);
        if (AdHelper.isOnline(getApplicationContext())) {
            AdHelper.showBanner(getApplicationContext(), adLayout);
        }
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        albumList = findViewById(R.id.recy_album);
        loadImagePaths();
        AlbumAdapter adapter = new AlbumAdapter(getApplicationContext(), imagePaths);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        albumList.setLayoutManager(gridLayoutManager);
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(adapter);
        // A grid position maps straight to an index in imagePaths, because the adapter was built
        // from that same list.
        RecyclerItemClickSupport.addTo(albumList).setOnItemClickListener(new RecyclerItemClickSupport.ItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Set before any branch, so ShareImageActivity can find the chosen file whether or
                // not an ad is shown.
                AdHelper.cacheFile = new File(imagePaths.get(position));
                if (AdHelper.isOnline(getApplicationContext())) {
                    final KProgressHUD progressHUD = KProgressHUD.create(AlbumActivity.this);
                    progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHUD.setCancellable(false);
                    progressHUD.setBackgroundColor(getResources().getColor(R.color.background));
                    progressHUD.setAnimationSpeed(2);
                    progressHUD.setDimAmount(0.5f);
                    // The HUD is skipped when the activity is already finishing, because a dialog
                    // cannot be attached to a closing window.
                    if (!isFinishing()) {
                        progressHUD.show();
                    }
                    // The listener is replaced on every tap. Each path dismisses the spinner
                    // before moving on. A loaded ad leads to ShareImageActivity only through
                    // onAdClosed, while a failed load reports the error code and navigates at
                    // once.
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
                            AdHelper.reportError(AlbumActivity.this, "Fail to load Admob Interstitial Ad Error Code: " + i);
                            startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));

                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));
                        }
                    });

                    // The ad load starts only after the listener is in place, so no callback is
                    // missed; the string resource is registered as a test device.
                    interstitialAd.loadAd(new AdRequest.Builder()
                            .addTestDevice(getResources().getString(R.string.adtestdevice))
                            .build());

                } else {
                    startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));
                }

        }
    });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_layout);
        getSupportActionBar().hide();
        // The ad unit must be set here, before initViews, because click handlers call loadAd on
        // this instance.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdHelper.interstitialId);
        initViews();
    }
}
