package com.zalbeto.quotescreator.adapter;

import android.content.Context;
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
 * Two-column grid of a category's quote thumbnails. It reads the activity's list, which grows a
 * page at a time; a tap hands the item's full image URL and position to the listener.
 */
public class QuotesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ItemWallpaper> list;
    private final ImageClickListener listener;

    public interface ImageClickListener {
        void onBtnClick(String imgURL, int pos);
    }

    public QuotesListAdapter(Context context, ArrayList<ItemWallpaper> list, ImageClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        // Fills the column, and is half the screen width high: about square in two columns.
        v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 2;
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {};
        v.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.onBtnClick(list.get(pos).getImage(), pos);
            }
        });
        return holder;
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
