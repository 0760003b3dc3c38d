package com.zalbeto.quotescreator.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalbeto.quotescreator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen measures and the bitmap steps of sharing: the watermark and the shareable file.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getSpFromPixel(Context context, float px) {
        // Divides by scaledDensity, so the user's font size setting counts: 48 px at scale 3 is 16
        // sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Writes the bitmap as a JPEG into the cache and returns its content Uri from the app's
     * FileProvider, whose authority is the package name.
     */
    public static Uri convertbitmaptoUri(Context context, Bitmap bitmap) throws IOException {
        // Fixed name, so each share overwrites the previous file.
        File file = new File(context.getCacheDir(), "share_quote.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100; JPEG keeps no alpha, so transparent areas are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The FileProvider's authority must equal the package name and its paths must cover the
        // cache dir, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
    }

    /**
     * Returns a copy of the bitmap with the app's name written in its bottom right corner.
     */
    public static Bitmap addWatermark(Resources res, Bitmap source) {
        // The source stays untouched; the copy is mutable so a Canvas can draw on it.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        // Text size and margin scale with the width: a 1080 px wide image gets 45 px text, 27 px
        // from the right and bottom edges.
        paint.setTextSize(result.getWidth() / 24f);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = result.getWidth() / 40f;
        canvas.drawText(res.getString(R.string.app_name), result.getWidth() - margin, result.getHeight() - margin, paint);
        return result;
    }
}
