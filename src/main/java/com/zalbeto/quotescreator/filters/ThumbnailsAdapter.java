/*
 * Builds each cell in code as a fixed-size ImageView, with no layout file. It shows the item's
 * bitmap as given and binds a click that passes that item's filter to the callback. The items and
 * callback come from the caller and are kept by reference.
 */
package com.zalbeto.quotescreator.filters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Horizontal row of round filter previews; a tap hands the item's filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.Holder> {

  private final List<ThumbnailItem> items;
  private final ThumbnailCallback callback;

  public ThumbnailsAdapter(List<ThumbnailItem> items, ThumbnailCallback callback) {
    this.items = items;
    this.callback = callback;
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    float dp = parent.getResources().getDisplayMetrics().density;
    ImageView image = new ImageView(parent.getContext());
    // 72dp square with 4dp margins. At density 2.0 that is 144 px per side plus 8 px on each edge,
    // so one cell takes 160 px along the row.
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (72 * dp), (int) (72 * dp));
    lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
    image.setLayoutParams(lp);
    // CENTER_CROP fills the whole square, so a bitmap that is not square is trimmed rather than
    // letterboxed.
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new Holder(image);
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    ThumbnailItem item = items.get(position);
    holder.image.setImageBitmap(item.image);
    // Set again on every bind and capturing the item itself, so a recycled view always reports the
    // filter of the item it now shows.
    holder.image.setOnClickListener(v -> callback.onThumbnailClick(item.filter));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static class Holder extends RecyclerView.ViewHolder {
    final ImageView image;

    Holder(ImageView image) {
      super(image);
      this.image = image;
    }
  }
}
