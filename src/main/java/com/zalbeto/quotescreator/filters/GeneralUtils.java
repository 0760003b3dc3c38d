/*
 * Crops a bitmap to a circle by drawing it through a circular clip onto a new transparent
 * ARGB_8888 bitmap of the same size.
 */
package com.zalbeto.quotescreator.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public final class GeneralUtils {

  private GeneralUtils() {
  }

  public static Bitmap generateCircularBitmap(Bitmap input) {

    int width = input.getWidth();
    int height = input.getHeight();

    Bitmap overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    Path path = new Path();
    // The circle is centred, with a radius of half the shorter side: 200x100 gives centre (100,50)
    // and radius 50, with pixels outside it left transparent.
    path.addCircle(width / 2, height / 2, Math.min(width / 2, height / 2), Path.Direction.CCW);

    Canvas canvas = new Canvas(overlayBitmap);
    canvas.clipPath(path);
    canvas.drawBitmap(input, 0, 0, null);

    return overlayBitmap;
  }
}
