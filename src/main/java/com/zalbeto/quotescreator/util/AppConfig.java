package com.zalbeto.quotescreator.util;

import com.zalbeto.quotescreator.model.ItemWallpaper;

import java.util.ArrayList;

/**
 * Intent extra keys shared by the screens, the list handed to the details screen, and the content
 * server's address.
 */
public class AppConfig {
    /**
     * Values are the extra names; sender and receiver must use the same constant.
     */
    public static final String SELECT_CAT_ID = "SELECT_CAT_ID";
    public static final String selectedCatName = "selectedCatName";
    /**
     * Carries the category's position in the home screen's list.
     */
    public static final String selectedcat = "selectedcat";

    /** The category list the details screen pages through. */
    public static ArrayList<ItemWallpaper> QUOTES_LIST = new ArrayList<>();

    /** Base URL of the content server; the system property "quotes.server" overrides it. */
    public static String SERVER_URL = System.getProperty("quotes.server", "http://localhost:8090/");
}
