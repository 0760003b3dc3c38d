/*
 * Binds each typeface in the caller's list to one text row through RowAdapter, with no column
 * count, so rows keep the item_text layout's own size. RowAdapter's click handler calls onTap,
 * which passes the position on unchanged.
 */
package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.R;

import java.util.List;

/**
 * List of fonts, each row a sample text set in its own typeface; a tap hands the row's position to
 * the listener.
 */
public class FontsListAdapter extends RowAdapter {
    /**
     * Kept by reference, so the row count and typefaces follow whatever the caller's list holds
     * when binding runs.
     */
    private final List<Typeface> fonts;
    private final ItemListener listener;

    public interface ItemListener {
        void onItemClick(Integer position);
    }

    public FontsListAdapter(Context context, List<Typeface> fonts, ItemListener listener) {
        super(context, R.layout.item_text, 0);
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    void onTap(int position, View row) {
        listener.onItemClick(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast needs the item_text layout's root view to be a TextView.
        TextView txt = (TextView) holder.itemView;
        txt.setTypeface(fonts.get(position));
        // Positions start at 0, so row 0 reads "Font 1 - The quick brown fox".
        txt.setText("Font " + (position + 1) + " - The quick brown fox");
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
