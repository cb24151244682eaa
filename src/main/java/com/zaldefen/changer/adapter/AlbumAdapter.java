package com.zaldefen.changer.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each saved image as a thumbnail decoded at a small size. An entry that does not decode
 * shows empty.
 */
public class AlbumAdapter extends RecyclerView.Adapter<BackgroundAdapter.ImageHolder> {
    /** Thumbnails are sampled down until their longer side is at most this many pixels. */
    private static final int THUMBNAIL_SIZE = 256;
    private final Context context;
    private final ArrayList<String> imagePaths;

    public AlbumAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public BackgroundAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundAdapter.ImageHolder(context, ViewGroup.LayoutParams.MATCH_PARENT, 160);
    }

    @Override
    public void onBindViewHolder(BackgroundAdapter.ImageHolder holder, int position) {
        String path = imagePaths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }
}
