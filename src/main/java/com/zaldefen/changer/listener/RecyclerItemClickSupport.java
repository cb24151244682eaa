/*
 * Attaches one shared click listener to each child view as it attaches to the window. On a click,
 * it looks up that view's holder and reports its current adapter position to the registered
 * ItemClickListener.
 */
package com.zaldefen.changer.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on an item of a RecyclerView with the item's adapter position. Every item view
 * gets the click listener when it is attached.
 */
public class RecyclerItemClickSupport {
    private final RecyclerView recyclerView;
    private ItemClickListener itemClickListener;

    /**
     * One instance serves all items; the item is found from the clicked view, not captured at bind
     * time.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks before a listener is set are ignored.
            if (itemClickListener != null) {
                // The position is read at click time, so it follows later changes to the adapter.
                int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
                itemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private RecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Recycled views attach again, so they get this listener back whatever was set on
                // them in between.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerItemClickSupport addTo(RecyclerView recyclerView) {
        return new RecyclerItemClickSupport(recyclerView);
    }

    /**
     * Returns this so the call can be chained after addTo.
     */
    public RecyclerItemClickSupport setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public interface ItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
