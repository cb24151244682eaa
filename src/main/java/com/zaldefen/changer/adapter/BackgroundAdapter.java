/*
 * Binds a list of drawable ids to item views that are bare ImageViews built in code, with no
 * layout inflation. ImageHolder is shared with AlbumAdapter, which uses it at full width and 160
 * dp high.
 */
package com.zaldefen.changer.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one square image a drawable id, in the order of the list: the backgrounds, the effects
 * and the stickers.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ImageHolder> {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public BackgroundAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item is 64 by 64 dp; at density 2 that is 128 by 128 px, plus an 8 px margin on
        // every side.
        return new ImageHolder(context, 64, 64);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        holder.image.setImageResource(drawableIds.get(position));
    }

    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    /** An image of the given size in dp (or MATCH_PARENT), with a small margin. */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * The item view itself, cast once so binding needs no lookup.
         */
        final ImageView image;

        public ImageHolder(Context context, int widthDp, int heightDp) {
            super(new ImageView(context));
            image = (ImageView) itemView;
            float density = context.getResources().getDisplayMetrics().density;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    widthDp > 0 ? (int) (widthDp * density) : widthDp, (int) (heightDp * density));
            int margin = (int) (4 * density);
            params.setMargins(margin, margin, margin, margin);
            image.setLayoutParams(params);
            // CENTER_CROP fills the box and cuts off the overflow instead of letterboxing.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
