package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.R;

import java.util.Collections;
import java.util.List;

/**
 * List of stock quotes; a tap hands the row's position to the listener.
 */
public class EditQuoteListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> quotes;
    private final RecyclerViewClickListener listener;

    public interface RecyclerViewClickListener {
        void onClick(int position);
    }

    // A null list (the quotes could not be read) shows as empty.
    public EditQuoteListAdaptor(Context context, List<String> quotes, RecyclerViewClickListener listener) {
        this.context = context;
        this.quotes = quotes != null ? quotes : Collections.<String>emptyList();
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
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
        ((TextView) holder.itemView).setText(quotes.get(position));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
