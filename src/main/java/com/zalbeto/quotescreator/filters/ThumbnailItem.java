/*
 * Pairs a preview bitmap with a filter, starting with no image and a default Filter.
 */
package com.zalbeto.quotescreator.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
  public Bitmap image;
  public Filter filter;

  public ThumbnailItem() {
    image=null;
    filter = new Filter();
  }
}
