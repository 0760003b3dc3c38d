// Stands in for the old support ExifInterface, which is not served here: only what the image
// loader calls (path constructor, getAttributeInt), handed on to the AndroidX class.
package android.support.media;

import java.io.IOException;

public class ExifInterface {
  public static final String TAG_ORIENTATION = "Orientation";
  public static final int ORIENTATION_UNDEFINED = 0;
  public static final int ORIENTATION_NORMAL = 1;
  public static final int ORIENTATION_FLIP_HORIZONTAL = 2;
  public static final int ORIENTATION_ROTATE_180 = 3;
  public static final int ORIENTATION_FLIP_VERTICAL = 4;
  public static final int ORIENTATION_TRANSPOSE = 5;
  public static final int ORIENTATION_ROTATE_90 = 6;
  public static final int ORIENTATION_TRANSVERSE = 7;
  public static final int ORIENTATION_ROTATE_270 = 8;

  private final androidx.exifinterface.media.ExifInterface exif;

  public ExifInterface(String filename) throws IOException {
    exif = new androidx.exifinterface.media.ExifInterface(filename);
  }

  public int getAttributeInt(String tag, int defaultValue) {
    return exif.getAttributeInt(tag, defaultValue);
  }
}
