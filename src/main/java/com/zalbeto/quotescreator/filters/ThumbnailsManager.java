package com.zalbeto.quotescreator.filters;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects thumbnails to preview, then filters them all at once.
 */
public final class ThumbnailsManager {

  /**
   * Static, so every caller adds to the same list, which lasts until processed or cleared.
   */
  private static final List<ThumbnailItem> pending = new ArrayList<>();

  private ThumbnailsManager() {
  }

  public static void clearThumbs() {
    pending.clear();
  }

  public static void addThumb(ThumbnailItem item) {
    pending.add(item);
  }

  /**
   * Gives each pending item its filtered, round image and returns them in a new list, leaving the
   * pending list empty. Items may share one source bitmap; filters only ever work on copies.
   */
  public static List<ThumbnailItem> processThumbs(Context context) {
    List<ThumbnailItem> done = new ArrayList<>();
    for (ThumbnailItem item : pending) {
      // Copied because filters change the bitmap they are given, and items may share one source.
      Bitmap copy = item.image.copy(Bitmap.Config.ARGB_8888, true);
      // The item itself is changed: its image becomes the round, filtered one.
      item.image = GeneralUtils.generateCircularBitmap(item.filter.processFilter(copy));
      done.add(item);
    }
    pending.clear();
    return done;
  }
}
