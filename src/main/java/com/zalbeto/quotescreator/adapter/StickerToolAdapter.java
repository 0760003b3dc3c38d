package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Three-column grid of stickers; a tap hands the position and the bitmap shown in the cell to the
 * listener. A cell whose image has not loaded yet ignores taps.
 */
public class StickerToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ItemWallpaper> list;
    private final BtnClickListener listener;

    public interface BtnClickListener {
        void onBtnClick(int position, Bitmap bm);
    }

    public StickerToolAdapter(Context context, ArrayList<ItemWallpaper> list, BtnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView img = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        // Fills the column, a third of the screen width high; the whole sticker is shown.
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 3;
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(img) {};
        img.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            Drawable d = img.getDrawable();
            if (pos != RecyclerView.NO_POSITION && d instanceof BitmapDrawable) {
                listener.onBtnClick(pos, ((BitmapDrawable) d).getBitmap());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImage()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
