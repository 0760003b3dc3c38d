package com.zalbeto.quotescreator.util;

import android.content.Context;

/**
 * Made by the editor when it starts; the filters themselves are applied through
 * filters/ThumbnailsManager and the editor's onThumbnailClick.
 */
public class Filter_util {

    /**
     * The context is not kept, so making one has no other effect.
     */
    public Filter_util(Context context) {
    }
}
