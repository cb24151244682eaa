/*
 * Shows three sticker drawables in a three-column grid through BackgroundAdapter. It reports the
 * tapped one through a static field rather than an activity result.
 */
package com.zaldefen.changer.ImageEdit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldefen.changer.R;
import com.zaldefen.changer.adapter.BackgroundAdapter;
import com.zaldefen.changer.listener.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A grid of stickers. A tap stores the sticker's drawable id in selectedStickerResId and closes;
 * leaving without a tap leaves it 0.
 */
public class StickerAvtivity extends AppCompatActivity {
    /**
     * Static, so it outlives the activity; 0 means nothing was chosen.
     */
    public static int selectedStickerResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_layout);
        getSupportActionBar().hide();
        // Reset on every open, so a choice from an earlier visit is not read as a new one.
        selectedStickerResId = 0;
        final ArrayList<Integer> stickerIds = new ArrayList<>(Arrays.asList(
                R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3));
        RecyclerView stickerList = findViewById(R.id.recy_sticker);
        stickerList.setLayoutManager(new GridLayoutManager(this, 3));
        stickerList.setAdapter(new BackgroundAdapter(this, stickerIds));
        RecyclerItemClickSupport.addTo(stickerList).setOnItemClickListener(new RecyclerItemClickSupport.ItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position indexes the same list the adapter shows, so it maps straight to the
                // drawable id.
                selectedStickerResId = stickerIds.get(position);
                finish();
            }
        });
    }
}
