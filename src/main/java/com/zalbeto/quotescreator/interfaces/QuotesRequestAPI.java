package com.zalbeto.quotescreator.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's API. The body is the raw JSON text, which the screens parse themselves.
 */
public interface QuotesRequestAPI {
    /**
     * Relative to the base URL: cat_id "3" and page 2 ask for api.php?cat_id=3&page=2.
     */
    @GET("api.php")
    Call<String> getWallpaperByCat(@Query("cat_id") String catId, @Query("page") int page);
}
