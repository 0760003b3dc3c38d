package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.R;

/**
 * Grid of colour swatches; a tap hands the swatch's index in the given array to the listener.
 */
public class FontColorAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final RecyclerViewClickListener listener;
    private int[] colors = new int[0];

    public interface RecyclerViewClickListener {
        void onClick(int index);
    }

    // The type ("font") is accepted for the caller; it changes nothing shown.
    public FontColorAdaptor(String type, Context context, RecyclerViewClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Shows these colours, in this order.
    public void addAll(int[] colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        v.getLayoutParams().width = size;
        v.getLayoutParams().height = size;
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {};
        v.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.onClick(pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageDrawable(new ColorDrawable(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
