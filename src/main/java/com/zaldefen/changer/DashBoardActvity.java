/*
 * Runs the start screen: it shows a banner, and two buttons share one click listener. The listener
 * records which button was pressed, then acts at once if StoragePermission reports the permission
 * as held, or else waits for onRequestPermissionsResult. openChosen starts either AlbumActivity or
 * the system image picker. The picked Uri is stored in the static AdHelper.imageUri before
 * NewCropActivity starts.
 */
package com.zaldefen.changer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldefen.changer.AutoBlur.StoragePermission;
import com.zaldefen.changer.ImageEdit.AlbumActivity;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.cropActivity.NewCropActivity;

/**
 * The main screen: pick a photo to crop, or open the album. Both ask for the storage permission
 * first; when it is granted later, the action that asked for it goes on.
 */
public class DashBoardActvity extends AppCompatActivity {
    private static final int PICK_REQUEST_CODE = 1;
    /** The request code StoragePermission asks with. */
    private static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Which button the pending action belongs to. It is set on every click, before the permission
     * check, so the callback after a granted dialog opens the right screen.
     */
    private boolean albumAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        AdHelper.showBanner(getApplicationContext(), (RelativeLayout) findViewById(R.id.rl_ads));
        View.OnClickListener askThenOpen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumAsked = v.getId() == R.id.btn_album;
                if (StoragePermission.checkStoragePermission(DashBoardActvity.this)) {
                    openChosen();
                }
            }
        };
        findViewById(R.id.btn_pick).setOnClickListener(askThenOpen);
        findViewById(R.id.btn_album).setOnClickListener(askThenOpen);
    }

    /**
     * Shared by the click path and the permission callback, so both choose the same way from
     * albumAsked.
     */
    private void openChosen() {
        if (albumAsked) {
            startActivity(new Intent(this, AlbumActivity.class));
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial or an empty result does nothing, and
        // the user has to tap again.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openChosen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a Uri, is ignored.
        if (requestCode == PICK_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The Uri is handed over through a static field rather than an intent extra.
            AdHelper.imageUri = data.getData();
            startActivity(new Intent(this, NewCropActivity.class));
        }
    }
}
