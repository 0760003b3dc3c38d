package com.zalbeto.quotescreator.model;

/**
 * One image entry of a category as the content server lists it. The screens show only the full
 * image and its thumbnail; the other fields of the entry are not kept.
 */
public class ItemWallpaper {
    private final String image;
    private final String imageThumb;

    /**
     * Every field of an entry is passed in, but only image and imageThumb are stored.
     */
    public ItemWallpaper(String id, String cid, String categoryName, String image, String imageThumb,
                         String totalViews, String totalRate, String rateAvg, String imageType, String tags) {
        this.image = image;
        this.imageThumb = imageThumb;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }
}
