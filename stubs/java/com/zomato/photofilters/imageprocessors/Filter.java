// Stands in for a photo filter library that is not served here; plain Java, written from the callers.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

public class Filter {

  /** One step of a filter: rewrites the ARGB pixels of a w x h image and returns them. */
  public interface SubFilter {
    /**
     * This stub works on a plain ARGB array, while the library's SubFilter takes and returns a
     * Bitmap.
     */
    int[] process(int[] argb, int w, int h);
  }

  private final List<SubFilter> subFilters = new ArrayList<>();

  public Filter addSubFilter(SubFilter subFilter) {
    subFilters.add(subFilter);
    return this;
  }

  /** Returns a filtered copy; the input is left untouched (and returned as is with no sub-filters). */
  public Bitmap processFilter(Bitmap in) {
    if (in == null || subFilters.isEmpty()) {
      return in;
    }
    Bitmap out = in.copy(Bitmap.Config.ARGB_8888, true);
    int w = out.getWidth();
    int h = out.getHeight();
    int[] px = new int[w * h];
    out.getPixels(px, 0, w, 0, 0, w, h);
    for (SubFilter f : subFilters) {
      px = f.process(px, w, h);
    }
    out.setPixels(px, 0, w, 0, 0, w, h);
    return out;
  }

  private static int clamp(float v) {
    return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
  }

  private static SubFilter perPixel(IntUnaryOperator op) {
    return (px, w, h) -> {
      for (int i = 0; i < px.length; i++) {
        px[i] = op.applyAsInt(px[i]);
      }
      return px;
    };
  }

  /** Applies fr, fg, fb to the red, green and blue channels, keeping alpha. */
  private static SubFilter channels(IntUnaryOperator fr, IntUnaryOperator fg, IntUnaryOperator fb) {
    return perPixel(c -> (c & 0xff000000)
        | fr.applyAsInt((c >> 16) & 0xff) << 16
        | fg.applyAsInt((c >> 8) & 0xff) << 8
        | fb.applyAsInt(c & 0xff));
  }

  /** 256-entry table through control points {x0,y0,x1,y1,...} (x ascending); null is identity. */
  private static int[] curve(int[] pts) {
    int[] lut = new int[256];
    for (int x = 0; x < 256; x++) {
      lut[x] = x;
      if (pts == null) {
        continue;
      }
      int i = 0;
      while (i + 2 < pts.length && pts[i + 2] < x) {
        i += 2;
      }
      int x0 = pts[i], y0 = pts[i + 1];
      if (x <= x0 || i + 2 >= pts.length) {
        lut[x] = x <= x0 ? y0 : pts[pts.length - 1];
      } else {
        int x1 = pts[i + 2], y1 = pts[i + 3];
        lut[x] = clamp(y0 + (y1 - y0) * (float) (x - x0) / (x1 - x0));
      }
    }
    return lut;
  }

  public static SubFilter toneCurve(int[] red, int[] green, int[] blue) {
    int[] r = curve(red), g = curve(green), b = curve(blue);
    return channels(v -> r[v], v -> g[v], v -> b[v]);
  }

  /** 0 is grey, 1 unchanged, above 1 more vivid. */
  public static SubFilter saturation(float level) {
    return perPixel(c -> {
      int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
      float l = 0.299f * r + 0.587f * g + 0.114f * b;
      return (c & 0xff000000) | clamp(l + (r - l) * level) << 16
          | clamp(l + (g - l) * level) << 8 | clamp(l + (b - l) * level);
    });
  }

  /** Blends towards colour (r,g,b in 0..1) by depth out of 255. */
  public static SubFilter colorOverlay(int depth, float r, float g, float b) {
    float d = depth / 255f;
    return channels(v -> clamp(v + (r * 255 - v) * d), v -> clamp(v + (g * 255 - v) * d),
        v -> clamp(v + (b * 255 - v) * d));
  }

  /** Scales distance from mid grey; 1 is unchanged. */
  public static SubFilter contrast(float k) {
    IntUnaryOperator f = v -> clamp((v - 128) * k + 128);
    return channels(f, f, f);
  }

  public static SubFilter brightness(int delta) {
    IntUnaryOperator f = v -> clamp(v + delta);
    return channels(f, f, f);
  }

  /** Darkens by up to strength (0..1) with squared distance from the centre. */
  public static SubFilter vignette(float strength) {
    return (px, w, h) -> {
      float cx = w / 2f, cy = h / 2f, max = cx * cx + cy * cy;
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          float k = 1 - strength * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
          int c = px[y * w + x];
          px[y * w + x] = (c & 0xff000000) | clamp(((c >> 16) & 0xff) * k) << 16
              | clamp(((c >> 8) & 0xff) * k) << 8 | clamp((c & 0xff) * k);
        }
      }
      return px;
    };
  }
}
