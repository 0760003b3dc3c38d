// Stands in for a photo filter library that is not served here; looks made up for the editor.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

public final class SampleFilters {

  private SampleFilters() {
  }

  public static Filter getStarLitFilter() {
    int[] lift = {0, 0, 34, 66, 110, 170, 255, 255};
    return new Filter().addSubFilter(Filter.toneCurve(lift, lift, lift));
  }

  public static Filter getBlueMessFilter() {
    return new Filter().addSubFilter(Filter.colorOverlay(70, 0.1f, 0.3f, 0.9f))
        .addSubFilter(Filter.contrast(1.3f));
  }

  public static Filter getAweStruckVibeFilter() {
    return new Filter().addSubFilter(Filter.toneCurve(
            new int[] {0, 20, 128, 150, 255, 255}, null, new int[] {0, 60, 255, 210}))
        .addSubFilter(Filter.saturation(1.4f)).addSubFilter(Filter.brightness(10));
  }

  public static Filter getLimeStutterFilter() {
    return new Filter().addSubFilter(Filter.colorOverlay(60, 0.6f, 0.9f, 0.2f))
        .addSubFilter(Filter.brightness(15));
  }

  public static Filter getNightWhisperFilter() {
    return new Filter().addSubFilter(Filter.saturation(0.3f))
        .addSubFilter(Filter.colorOverlay(50, 0.2f, 0.1f, 0.5f))
        .addSubFilter(Filter.brightness(-30)).addSubFilter(Filter.vignette(0.6f));
  }

  public static Filter getToneCurveSubFilter() {
    return new Filter().addSubFilter(Filter.toneCurve(
        new int[] {0, 0, 100, 130, 255, 255}, new int[] {0, 0, 128, 110, 255, 240},
        new int[] {0, 40, 255, 200}));
  }

  public static Filter getSaturationSubFilter() {
    return new Filter().addSubFilter(Filter.saturation(1.8f));
  }

  public static Filter getColorOverlaySubFilter() {
    return new Filter().addSubFilter(Filter.colorOverlay(90, 1f, 0.5f, 0.1f));
  }

  public static Filter getContrastSubFilter() {
    return new Filter().addSubFilter(Filter.contrast(1.6f));
  }

  public static Filter getBrightnessSubFilter() {
    return new Filter().addSubFilter(Filter.brightness(45));
  }

  /**
   * The context is ignored in this stub. The library's vignette sub-filter uses the context to
   * load its vignette image.
   */
  public static Filter getVignetteSubFilter(Context context) {
    return new Filter().addSubFilter(Filter.vignette(0.85f));
  }

  public static Filter getToneCurveSubFilter2() {
    int[] fade = {0, 50, 255, 215};
    return new Filter().addSubFilter(Filter.toneCurve(fade, fade, new int[] {0, 80, 255, 230}));
  }
}
