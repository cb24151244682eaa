/*
 * Decodes the saved image file at full size into the preview. On the share button, it wraps the
 * same file in a content Uri and offers it through a system chooser. Back only finishes the
 * screen.
 */
package com.zaldefen.changer.ImageEdit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.editor.GenericFileProvider;

/**
 * Shows the saved image in AdHelper.cacheFile and shares it as a content Uri of
 * GenericFileProvider, with read permission granted to the receiver.
 */
public class ShareImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        getSupportActionBar().hide();
        ImageView imageView = findViewById(R.id.img_image_bitmap);
        imageView.setImageBitmap(BitmapFactory.decodeFile(AdHelper.cacheFile.getPath()));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority string is built from the package name and must match the one the
                // provider is registered under.
                Uri uri = GenericFileProvider.getUriForFile(ShareImageActivity.this,
                        getPackageName() + ".provider", AdHelper.cacheFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app could not open the content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser is shown on every share, rather than a default app being used.
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });
    }
}
