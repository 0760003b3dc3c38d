package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.View;

import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Five-column grid of plain or gradient colour thumbnails; a tap hands the full image URL to the
 * listener.
 */
public class FlatGradientAdapter extends ImageAdapter {
    private final RecyclerViewClickListener listener;

    public interface RecyclerViewClickListener {
        void onClick(String url);
    }

    // The type ("background") is accepted for the caller; it changes nothing shown.
    public FlatGradientAdapter(String type, Context context, RecyclerViewClickListener listener) {
        // Five columns, so each cell is a fifth of the screen width high: 216 px on a 1080 px wide
        // screen.
        super(context, new ArrayList<>(), 5);
        this.listener = listener;
    }

    // Shows these items in place of the current ones (the Plain and Gradient tabs swap lists).
    public void addAll(ArrayList<ItemWallpaper> items) {
        // Cleared first so switching tabs never mixes the two lists.
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    void onTap(int position, View row) {
        listener.onClick(list.get(position).getImage());
    }
}
