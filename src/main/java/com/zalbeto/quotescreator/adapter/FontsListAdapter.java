package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.R;

import java.util.List;

/**
 * List of fonts, each row a sample text set in its own typeface; a tap hands the row's position to
 * the listener.
 */
public class FontsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Typeface> fonts;
    private final ItemListener listener;

    public interface ItemListener {
        void onItemClick(Integer position);
    }

    public FontsListAdapter(Context context, List<Typeface> fonts, ItemListener listener) {
        this.context = context;
        this.fonts = fonts;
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
                listener.onItemClick(pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView txt = (TextView) holder.itemView;
        txt.setTypeface(fonts.get(position));
        txt.setText("Font " + (position + 1) + " - The quick brown fox");
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
