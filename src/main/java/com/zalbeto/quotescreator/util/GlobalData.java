/*
 * Loads a fixed set of 65 bundled font files from the app's assets into Typeface objects and
 * returns them as an ordered list. Callers get every font at once, each created fresh from the
 * given Context's AssetManager on each call, so a caller that wants to reuse them must keep the
 * returned list itself. Position in the list follows the numbered file names, which makes list
 * indices a stable way to refer to a particular font. The class holds no state; its single static
 * method does all the work.
 */
package com.zalbeto.quotescreator.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder for the font-loading helper; nothing here is stored between calls.
 */
public class GlobalData {
    /**
     * Any Context with access to the app's assets works here, not only an Activity; the method
     * walks the asset names in numeric order and builds one Typeface per file.
     */
    public static List<Typeface> FontListData(Context activity) {
        // Filled in the order of the add calls below, so index i holds stock_fonts_(i+1), for
        // example index 0 is stock_fonts_1.ttf and index 64 is stock_fonts_65.ttf.
        List<Typeface> fontsData = new ArrayList<>();
        // Typeface.createFromAsset throws a RuntimeException when the asset cannot be found or
        // read, so a single missing or renamed file makes the whole method fail instead of
        // returning a shorter list.
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_1.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_2.ttf"));
        // TrueType and OpenType files are mixed in this set; createFromAsset accepts both, so the
        // extension only has to match the real file name.
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_3.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_4.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_5.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_6.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_7.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_8.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_9.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_10.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_11.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_12.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_13.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_14.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_15.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_16.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_17.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_18.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_19.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_20.ttf"));
        // Asset paths are case-sensitive, so this uppercase extension must match the file exactly
        // as it is packaged or loading fails here.
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_21.TTF"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_22.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_23.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_24.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_25.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_26.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_27.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_28.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_29.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_30.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_31.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_32.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_33.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_34.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_35.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_36.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_37.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_38.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_39.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_40.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_41.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_42.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_43.ttf"));
        // The list order is the only link between an index and a font, so inserting a line in the
        // middle shifts every later index by one.
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_44.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_45.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_46.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_47.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_48.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_49.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_50.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_51.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_52.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_53.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_54.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_55.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_56.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_57.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_58.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_59.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_60.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_61.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_62.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_63.ttf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_64.otf"));
        fontsData.add(Typeface.createFromAsset(activity.getAssets(), "fonts/stock_fonts_65.ttf"));
        // Always returns a new list of exactly 65 entries when every asset loads; nothing is
        // cached, so repeated calls re-read all files from assets each time.
        return fontsData;
    }

}
