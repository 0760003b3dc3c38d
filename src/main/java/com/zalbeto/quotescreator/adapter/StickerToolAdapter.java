package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Three-column grid of stickers; a tap hands the position and the bitmap shown in the cell to the
 * listener. A cell whose image has not loaded yet ignores taps.
 */
public class StickerToolAdapter extends ImageAdapter {
    private final BtnClickListener listener;

    public interface BtnClickListener {
        void onBtnClick(int position, Bitmap bm);
    }

    public StickerToolAdapter(Context context, ArrayList<ItemWallpaper> list, BtnClickListener listener) {
        // Three columns, so each cell is a third of the screen width high.
        super(context, list, 3);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The whole sticker is shown, at full size, as it will be added.
        ImageView img = (ImageView) holder.itemView;
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Unlike the base class, loads the full image rather than the thumbnail.
        Glide.with(context).load(list.get(position).getImage()).into(img);
    }

    @Override
    void onTap(int position, View row) {
        Drawable d = ((ImageView) row).getDrawable();
        // Anything other than a BitmapDrawable, including null before the image has loaded, is
        // ignored.
        if (d instanceof BitmapDrawable) {
            listener.onBtnClick(position, ((BitmapDrawable) d).getBitmap());
        }
    }
}
