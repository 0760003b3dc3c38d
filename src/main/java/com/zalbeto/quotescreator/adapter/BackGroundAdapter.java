package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.View;

import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Horizontal strip of background thumbnails; a tap hands the full image URL to the listener.
 */
public class BackGroundAdapter extends ImageAdapter {
    private final OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String url);
    }

    public BackGroundAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        // Starts with its own empty list and no column count, so rows keep the size the layout
        // gives them.
        super(context, new ArrayList<>(), 0);
        this.listener = listener;
    }

    // Appends the items and shows them.
    public void addAll(ArrayList<ItemWallpaper> items) {
        // Appends, so a second call keeps the earlier items ahead of the new ones.
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    void onTap(int position, View row) {
        listener.onItemClick(list.get(position).getImage());
    }
}
