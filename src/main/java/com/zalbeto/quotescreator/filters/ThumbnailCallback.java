/*
 * Callback interface whose one method receives the Filter of a clicked thumbnail.
 */
package com.zalbeto.quotescreator.filters;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {

  void onThumbnailClick(Filter filter);

}
