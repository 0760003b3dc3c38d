package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.View;

import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Two-column grid of a category's quote thumbnails. It reads the activity's list, which grows a
 * page at a time; a tap hands the item's full image URL and position to the listener.
 */
public class QuotesListAdapter extends ImageAdapter {
    private final ImageClickListener listener;

    public interface ImageClickListener {
        void onBtnClick(String imgURL, int pos);
    }

    public QuotesListAdapter(Context context, ArrayList<ItemWallpaper> list, ImageClickListener listener) {
        // Two columns, so each cell is half the screen width high.
        super(context, list, 2);
        this.listener = listener;
    }

    @Override
    void onTap(int position, View row) {
        // The position indexes the shared list, so it stays valid while new pages are only
        // appended at its end.
        listener.onBtnClick(list.get(position).getImage(), position);
    }
}
