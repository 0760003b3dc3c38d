package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.R;

import java.util.Collections;
import java.util.List;

/**
 * List of stock quotes; a tap hands the row's position to the listener.
 */
public class EditQuoteListAdaptor extends RowAdapter {
    private final List<String> quotes;
    private final RecyclerViewClickListener listener;

    public interface RecyclerViewClickListener {
        void onClick(int position);
    }

    // A null list (the quotes could not be read) shows as empty.
    public EditQuoteListAdaptor(Context context, List<String> quotes, RecyclerViewClickListener listener) {
        // No columns, so rows keep the size item_text gives them.
        super(context, R.layout.item_text, 0);
        this.quotes = quotes != null ? quotes : Collections.<String>emptyList();
        this.listener = listener;
    }

    @Override
    void onTap(int position, View row) {
        // The position indexes the list given at construction; the listener looks the quote up in
        // its own copy of that order.
        listener.onClick(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(quotes.get(position));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
