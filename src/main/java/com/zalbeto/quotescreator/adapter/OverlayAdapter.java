package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.View;

import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Horizontal row of overlay thumbnails over the caller's list; a tap hands the position to the
 * listener.
 */
public class OverlayAdapter extends ImageAdapter {
    private final BtnClickListener listener;

    public interface BtnClickListener {
        void onBtnClick(int position);
    }

    public OverlayAdapter(Context context, ArrayList<ItemWallpaper> list, BtnClickListener listener) {
        // Reads the caller's list as is, so the caller must notify after changing it. No columns:
        // rows keep the layout's size.
        super(context, list, 0);
        this.listener = listener;
    }

    @Override
    void onTap(int position, View row) {
        listener.onBtnClick(position);
    }
}
