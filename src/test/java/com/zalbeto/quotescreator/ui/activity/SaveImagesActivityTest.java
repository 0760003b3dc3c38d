/*
 * Robolectric tests for the saved-images grid: each test writes solid-colour JPEGs into
 * Pictures/<app_name>, opens SaveImagesActivity, and checks listing, the empty placeholder,
 * sharing and deleting. `saved` maps every written file to its fill colour. `rows` copies the
 * activity's file list right after setup, so tests follow the order the activity chose and mirror
 * a deletion by removing the same entry. Because JPEG is lossy, images are matched by colour
 * distance, not exact pixels.
 */
package com.zalbeto.quotescreator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.AppTest;
import com.zalbeto.quotescreator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class SaveImagesActivityTest extends AppTest {
    /**
     * Filled by open(); near() looks up each row's expected colour here.
     */
    private final Map<File, Integer> saved = new HashMap<>();
    private SaveImagesActivity a;
    private RecyclerView rv;
    /**
     * A copy, so later changes to a.arrayList do not alter the expected list.
     */
    private List<File> rows;

    @Before
    public void deviceStorage() {
        // As on a device, the public folders lie in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** The editor's Save folder: Pictures/<app_name>. */
    private File dir() {
        // mkdirs runs on every call. When a plain file already sits at this path, mkdirs fails
        // without throwing and the file is left in place.
        File d = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        d.mkdirs();
        return d;
    }

    private void open(int images) throws Exception {
        for (int i = 0; i < images; i++) {
            // i = 0 gives (0, 240, 100), i = 1 gives (30, 210, 100), and so on. Channels stay
            // within 0..255 up to i = 8, which covers the eight files deletesFile writes.
            int c = Color.rgb(i * 30, 240 - i * 30, 100);
            Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            b.eraseColor(c);
            // Adding i keeps names distinct within one call, even when the clock does not advance.
            File f = new File(dir(), (System.currentTimeMillis() + i) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            saved.put(f, c);
        }
        // Files must exist before setup, since the activity builds its list then.
        a = Robolectric.buildActivity(SaveImagesActivity.class).setup().get();
        rv = a.findViewById(R.id.save_image_list);
        rows = new ArrayList<>(a.arrayList);
    }

    private View row(int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Looks up by adapter position, not child index. An unbound row gives null.
        return h == null ? null : h.itemView.findViewById(id);
    }

    private static boolean near(View row, int c) {
        Drawable d = ((ImageView) row.findViewById(R.id.imgSaved)).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Sum of absolute channel differences below 24. For example, (2, 238, 103) against (0,
        // 240, 100) gives 2 + 2 + 3 = 7, which passes.
        return Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c)) + Math.abs(Color.blue(p) - Color.blue(c)) < 24;
    }

    /** Waits until the grid holds the given files, in order, each row showing its file's image. */
    private void shows(List<File> files) throws InterruptedException {
        waitUntil(() -> {
            // Only attached children have views, so the loop checks the rows on screen rather than
            // every position.
            for (int c = 0; c < rv.getChildCount(); c++) {
                int pos = rv.getChildAdapterPosition(rv.getChildAt(c));
                // A child with no valid position, or with an image off the expected colour, fails
                // the check and the wait goes on.
                if (pos < 0 || pos >= files.size() || !near(rv.getChildAt(c), saved.get(files.get(pos)))) {
                    return false;
                }
            }
            // An empty grid never passes, and the adapter must hold exactly as many items as the
            // expected list.
            return rv.getChildCount() > 0 && rv.getAdapter().getItemCount() == files.size();
        });
    }

    @Test
    public void listsSavedImages() throws Exception {
        open(3);
        // Compared as sets, because only the activity decides the order.
        assertEquals(saved.keySet(), new HashSet<>(rows));
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, a.findViewById(R.id.no_img).getVisibility());
        shows(rows);
        // All three rows are laid out at once.
        assertEquals(3, rv.getChildCount());
        // The native ad's title shows the advertiser name from the NativeAdBase stub.
        assertEquals("Quote images", ((TextView) ((ViewGroup) a.findViewById(R.id.native_banner_ad_container)).getChildAt(0).findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void showsPlaceholderWithoutImages() throws Exception {
        // First pass: an empty folder. Second pass: a folder holding only a .png.
        for (int n = 0; n < 2; n++) {
            open(0);
            assertEquals(View.VISIBLE, a.findViewById(R.id.no_img).getVisibility());
            assertEquals(View.GONE, rv.getVisibility());
            // Then a folder with no .jpg in it.
            new File(dir(), "x.png").createNewFile();
        }
        // Then a folder that can't be listed: a file stands in its place.
        File d = dir();
        // Replaces the folder with a plain file of the same name, so it cannot be listed. The
        // placeholder must still show.
        new File(d, "x.png").delete();
        d.delete();
        d.createNewFile();
        open(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_img).getVisibility());
    }

    @Test
    public void sharesFile() throws Exception {
        open(3);
        // Waits for row 1 to be bound before clicking its share button.
        waitUntil(() -> row(1, R.id.btnShare) != null);
        row(1, R.id.btnShare).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is the FileProvider URI for the second row's file, with the package name as
        // authority.
        assertEquals(FileProvider.getUriForFile(context, context.getPackageName(), rows.get(1)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletesFile() throws Exception {
        open(8);
        shows(rows);
        // Scrolled, so row positions and child indexes differ.
        rv.scrollToPosition(7);
        idle();
        shows(rows);
        row(5, R.id.btnDelete).performClick();
        // Mirrors the deletion in the expected list. The file must be gone from disk, while every
        // other file remains.
        File gone = rows.remove(5);
        assertFalse(gone.exists());
        assertTrue(rows.stream().allMatch(File::exists));
        // The grid must show the remaining seven files, in order, with matching images.
        shows(rows);
    }
}
