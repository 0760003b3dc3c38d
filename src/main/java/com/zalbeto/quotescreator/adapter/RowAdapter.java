package com.zalbeto.quotescreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows are each one view of the given layout; a tap hands the row's position to
 * onTap. With columns > 0 a row fills its column and is the screen width / columns high.
 */
abstract class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    private final int layout;
    private final int columns;

    RowAdapter(Context context, int layout, int columns) {
        this.context = context;
        this.layout = layout;
        this.columns = columns;
    }

    abstract void onTap(int position, View row);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(layout, parent, false);
        // With columns 0 the row keeps the size its layout gives it.
        if (columns > 0) {
            v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height comes from the whole screen width, not the list's: 1080 px / 3 = 360 px, with
            // integer division dropping any remainder.
            v.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / columns;
        }
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {};
        v.setOnClickListener(view -> {
            // Read at tap time because rows move; a row being removed or awaiting relayout gives
            // NO_POSITION and its tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onTap(pos, v);
            }
        });
        return holder;
    }
}
