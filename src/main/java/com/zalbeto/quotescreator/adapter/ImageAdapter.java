/*
 * Base for the image-list adapters. It holds their wallpaper list, sizes cells through
 * RowAdapter's column count, and has Glide load each cell's thumbnail URL. Subclasses supply onTap
 * and may override binding.
 */
package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Thumbnails of a list of server images, one per row (see RowAdapter).
 */
abstract class ImageAdapter extends RowAdapter {
    /**
     * Package-visible so subclasses can read it and, in some, refill it. Several subclasses pass
     * the caller's own list, so both sides see one object.
     */
    final ArrayList<ItemWallpaper> list;

    ImageAdapter(Context context, ArrayList<ItemWallpaper> list, int columns) {
        super(context, R.layout.item_image, columns);
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImageThumb()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
