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
 * Five-column grid of plain or gradient colour thumbnails; a tap hands the full image URL to the
 * listener.
 */
public class FlatGradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ItemWallpaper> list = new ArrayList<>();
    private final RecyclerViewClickListener listener;

    public interface RecyclerViewClickListener {
        void onClick(String url);
    }

    // The type ("background") is accepted for the caller; it changes nothing shown.
    public FlatGradientAdapter(String type, Context context, RecyclerViewClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Shows these items in place of the current ones (the Plain and Gradient tabs swap lists).
    public void addAll(ArrayList<ItemWallpaper> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        // Fills the column, and a fifth of the screen width high: about square in five columns.
        v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 5;
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {};
        v.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.onClick(list.get(pos).getImage());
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
