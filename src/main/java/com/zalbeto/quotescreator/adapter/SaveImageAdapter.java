/*
 * Each cell inflates item_saved_image and loads its file with Glide. Both buttons are wired once
 * per view holder. Each click reads the holder's current adapter position and passes it to the
 * matching listener, which then works on the shared file list.
 */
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

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved image files, each with a Share and a Delete button that report the cell's
 * position. The activity removes deleted files from the list itself.
 */
public class SaveImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The activity's own list, not a copy. After it removes an entry, it must notify the adapter
     * before the count and positions agree again.
     */
    private final ArrayList<File> files;
    private final BtnShareClickListener shareListener;
    private final BtnDeleteClickListener deleteListener;

    public interface BtnShareClickListener {
        void onBtnShareClick(int position);
    }

    public interface BtnDeleteClickListener {
        void onBtnDeleteClick(int position);
    }

    public SaveImageAdapter(Context context, ArrayList<File> files, BtnShareClickListener shareListener,
                            BtnDeleteClickListener deleteListener) {
        this.context = context;
        this.files = files;
        this.shareListener = shareListener;
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it. RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_saved_image, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {};
        // The position is read when the click happens, not captured at creation. A recycled or
        // shifted holder therefore reports its current row, for example row 2 after the row above
        // a former row 3 was deleted.
        v.findViewById(R.id.btnShare).setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the holder is between an update and the next layout. Such clicks
            // are dropped rather than sent with a stale index.
            if (pos != RecyclerView.NO_POSITION) {
                shareListener.onBtnShareClick(pos);
            }
        });
        v.findViewById(R.id.btnDelete).setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                deleteListener.onBtnDeleteClick(pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView img = holder.itemView.findViewById(R.id.imgSaved);
        // Glide accepts the File itself as the source, so no URI conversion is needed.
        Glide.with(context).load(files.get(position)).into(img);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
