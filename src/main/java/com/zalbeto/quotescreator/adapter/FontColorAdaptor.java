package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.R;

/**
 * Grid of colour swatches; a tap hands the swatch's index in the given array to the listener.
 */
public class FontColorAdaptor extends RowAdapter {
    private final RecyclerViewClickListener listener;
    /**
     * Empty until addAll, so the grid shows no swatches before then.
     */
    private int[] colors = new int[0];

    public interface RecyclerViewClickListener {
        void onClick(int index);
    }

    // The type ("font") is accepted for the caller; it changes nothing shown.
    public FontColorAdaptor(String type, Context context, RecyclerViewClickListener listener) {
        super(context, R.layout.item_image, 0);
        this.listener = listener;
    }

    // Shows these colours, in this order.
    public void addAll(int[] colors) {
        // The array itself is kept, so changing it later changes what the next bind shows.
        this.colors = colors;
        notifyDataSetChanged();
    }

    @Override
    void onTap(int position, View row) {
        listener.onClick(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView swatch = (ImageView) holder.itemView;
        // Swatches are 40 dp square: 40 px at density 1, 120 px at density 3. The cast drops any
        // fraction.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.getLayoutParams().width = size;
        swatch.getLayoutParams().height = size;
        // The swatch is filled with the colour's full ARGB value, alpha included.
        swatch.setImageDrawable(new ColorDrawable(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
