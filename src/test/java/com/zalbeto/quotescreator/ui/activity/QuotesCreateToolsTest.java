/*
 * Exercises the editor's overlay, frame, filter, sticker, share, save and back tools against the
 * AppTest server. Results are read from bitmaps, sticker matrices, recorded intents, toasts and
 * files in the public pictures folder. MediaScannerConnection is shadowed so a save finishes at
 * once. Image checks compare centre pixels with colour(cid, i), and assertCanvas checks a rendered
 * picture region by region.
 */
package com.zalbeto.quotescreator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jem.rubberpicker.RubberSeekBar;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.zalbeto.quotescreator.AppTest;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.com.agilie.RotatableTextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = QuotesCreateToolsTest.Scanner.class)
public class QuotesCreateToolsTest extends AppTest {
    /**
     * The toast the editor shows when the quote has no text.
     */
    private static final String EMPTY = "Please create your quote by adding some text.";
    private QuotesCreateActivity a;

    /** The device's media scanner: it reports each file as scanned. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Calls back at once with the first path and a null URI.
            l.onScanCompleted(paths[0], null);
        }
    }

    /** Opens the editor once its background shows and the last list request (category 30) was made. */
    private void open() throws Exception {
        a = Robolectric.buildActivity(QuotesCreateActivity.class).setup().get();
        ImageView bg = a.findViewById(R.id.centerImg);
        waitUntil(() -> bg.getDrawable() instanceof BitmapDrawable && centre(bmp(bg)) == colour("19", 0));
        waitUntil(() -> {
            try {
                // With a zero timeout, takeRequest returns null when nothing is queued. Each poll
                // drains one recorded request until one for category 30 appears.
                RecordedRequest r = server.takeRequest(0, TimeUnit.SECONDS);
                return r != null && r.getPath().contains("cat_id=30");
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        idle();
    }

    /**
     * Returns the latest dialog even when this tap opened none, so callers must know the tap shows
     * one.
     */
    private Dialog tap(int id) throws Exception {
        a.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Bitmap bmp(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits for row i of a list to show its image, then taps it. */
    private static void pick(RecyclerView rv, int i) throws Exception {
        // Rows are ImageViews. The row must be bound and its image loaded before the tap.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null
                && ((ImageView) row(rv, i)).getDrawable() instanceof BitmapDrawable);
        row(rv, i).performClick();
    }

    /** Taps tool, checks its list shows category cid, picks the second item and waits for it in view. */
    private Dialog pickInto(int tool, int list, String cid, int view) throws Exception {
        Dialog d = tap(tool);
        RecyclerView rv = d.findViewById(list);
        // The list must hold every image of the category, for example 2 for category 29.
        assertEquals((int) sizes.get(cid), rv.getAdapter().getItemCount());
        pick(rv, 1);
        ImageView v = a.findViewById(view);
        waitUntil(() -> v.getDrawable() instanceof BitmapDrawable && centre(bmp(v)) == colour(cid, 1));
        return d;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Sends a down, a move to the midpoint, a move to the end, then an up. A drag to the same
     * point acts as a tap there.
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * Takes scale as the length of the matrix's first column (scaleX, skewY), which rotation does
     * not change.
     */
    private static float scale(Sticker s) {
        float[] v = new float[9];
        s.getMatrix().getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * Gives each RotatableTextView text, so the quote is not empty when sharing or saving.
     */
    private void write(String text) throws Exception {
        ViewGroup canvas = a.findViewById(R.id.center_layout);
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof RotatableTextView) {
                ((RotatableTextView) canvas.getChildAt(i)).setText(text);
            }
        }
        idle();
    }

    private void answerSave(int which) throws Exception {
        ((AlertDialog) tap(R.id.imgDownload)).getButton(which).performClick();
        idle();
    }

    /**
     * Pictures/<app name> in public external storage.
     */
    private File saved() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
    }

    /**
     * Counts pixels whose green is above 150 in [x0,x1) by [y0,y1). The background colour("19", 0)
     * has green 0, so any count above zero means something lighter was drawn there.
     */
    private static int light(Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                n += Color.green(b.getPixel(x, y)) > 150 ? 1 : 0;
            }
        }
        return n;
    }

    /** The canvas as a picture: its size, the background in a corner, the text in the middle, the watermark at the bottom right. */
    private void assertCanvas(Bitmap b) {
        View canvas = a.findViewById(R.id.center_layout);
        int w = canvas.getWidth(), h = canvas.getHeight();
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        int c = b.getPixel(3, 3), e = colour("19", 0);
        // JPEG compression shifts colours, so the corner must be within a summed channel
        // difference of 24 rather than match exactly.
        assertTrue(Math.abs(Color.red(c) - Color.red(e)) + Math.abs(Color.green(c) - Color.green(e)) + Math.abs(Color.blue(c) - Color.blue(e)) < 24);
        assertTrue(light(b, w / 4, h / 3, w * 3 / 4, h * 2 / 3) > 0);
        assertTrue(light(b, w / 2, h * 7 / 8, w, h) > 0);
    }

    @Test
    public void overlayLoadsAndFades() throws Exception {
        open();
        Dialog d = pickInto(R.id.overlay_layout, R.id.rvOverlay, "29", R.id.imgOverlay);
        RubberSeekBar bar = d.findViewById(R.id.overlaySeekBar);
        float pad = 12 * context.getResources().getDisplayMetrics().density, y = bar.getHeight() / 2f;
        // Drags from the left padding to 30 percent of the bar, which makes the overlay alpha 1 -
        // 0.3 = 0.7.
        drag(bar, pad, y, pad + (bar.getWidth() - 2 * pad) * 0.3f, y);
        assertEquals(0.7f, a.findViewById(R.id.imgOverlay).getAlpha(), 1e-4f);
    }

    @Test
    public void frameLoads() throws Exception {
        open();
        // Frames come from category 28's two images.
        pickInto(R.id.llFrames, R.id.rvFrames, "28", R.id.imgFrame);
    }

    @Test
    public void filterReplacesNotStacks() throws Exception {
        open();
        RecyclerView rv = tap(R.id.llFilter).findViewById(R.id.rvFilter);
        // There are 13 filter thumbnails, and row 2 must be bound before it is clicked.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 13 && rv.findViewHolderForAdapterPosition(2) != null);
        // Thumbnail 0 is the photo at 640 x 640 cut to a circle. Samples every 7 px match the
        // photo within 318 px of the centre and are transparent beyond 322 px; the band between is
        // not checked.
        Bitmap photo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.photo), 640, 640, false);
        Bitmap first = bmp((ImageView) row(rv, 0));
        for (int y = 0; y < 640; y += 7) {
            for (int x = 0; x < 640; x += 7) {
                double r = Math.hypot(x - 320, y - 320);
                if (r < 318) assertEquals(photo.getPixel(x, y), first.getPixel(x, y));
                if (r > 322) assertEquals(0, Color.alpha(first.getPixel(x, y)));
            }
        }
        ImageView canvas = a.findViewById(R.id.centerImg);
        Bitmap src = Bitmap.createScaledBitmap(bmp(canvas), 640, 640, false);
        // Applying filter 2, then 1, then 2 again gives the same bitmap both times, so each filter
        // starts from the unfiltered 640 x 640 background rather than stacking.
        row(rv, 2).performClick();
        Bitmap b = bmp(canvas);
        row(rv, 1).performClick();
        assertEquals(640, bmp(canvas).getWidth());
        assertEquals(640, bmp(canvas).getHeight());
        assertFalse(bmp(canvas).sameAs(src));
        row(rv, 2).performClick();
        assertTrue(bmp(canvas).sameAs(b));
    }

    @Test
    public void filterWithoutBackgroundDoesNothing() throws Exception {
        // Offline, no background loads, so applying a filter leaves the image view without a
        // drawable.
        setWifi(false);
        a = Robolectric.buildActivity(QuotesCreateActivity.class).setup().get();
        RecyclerView rv = tap(R.id.llFilter).findViewById(R.id.rvFilter);
        waitUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null);
        row(rv, 1).performClick();
        assertNull(((ImageView) a.findViewById(R.id.centerImg)).getDrawable());
    }

    @Test
    public void stickerHandles() throws Exception {
        open();
        Dialog d = tap(R.id.llSticker);
        RecyclerView rv = d.findViewById(R.id.sticker_tool);
        // The stickers are category 27's two images, and picking one closes the dialog.
        assertEquals(2, rv.getAdapter().getItemCount());
        pick(rv, 1);
        idle();
        assertFalse(d.isShowing());
        // A refused share and a save answered NO leave the stickers movable.
        tap(R.id.imgShare);
        answerSave(DialogInterface.BUTTON_NEGATIVE);
        StickerView sv = a.findViewById(R.id.sticker_view);
        Sticker s = sv.getCurrentSticker();
        assertEquals(colour("27", 1), centre(((BitmapDrawable) s.getDrawable()).getBitmap()));
        // Corners come as x,y pairs. Tapping corner 2 adds a colour filter, tapping corner 1 flips
        // the sticker, dragging corner 3 to 1.5 times its distance from the centre scales by 1.5,
        // and tapping corner 0 removes it.
        float[] c = s.getMappedCorners(), m = s.getMappedCenter();
        drag(sv, c[4], c[5], c[4], c[5]);
        assertNotNull(s.getDrawable().getColorFilter());
        drag(sv, c[2], c[3], c[2], c[3]);
        assertTrue(s.isFlippedHorizontally());
        float k = scale(s);
        drag(sv, c[6], c[7], m[0] + 1.5f * (c[6] - m[0]), m[1] + 1.5f * (c[7] - m[1]));
        assertEquals(1.5f * k, scale(s), 0.01f);
        // The corners are read again because the zoom moved them.
        c = s.getMappedCorners();
        drag(sv, c[0], c[1], c[0], c[1]);
        assertNull(sv.getCurrentSticker());
    }

    @Test
    public void shareSendsCanvasJpeg() throws Exception {
        open();
        write("Hello");
        tap(R.id.imgShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // A content URI whose authority is the package name. Reading it back gives the canvas
        // picture.
        Uri u = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", u.getScheme());
        assertEquals(context.getPackageName(), u.getAuthority());
        assertCanvas(BitmapFactory.decodeStream(context.getContentResolver().openInputStream(u)));
    }

    @Test
    public void saveWritesCanvasJpeg() throws Exception {
        open();
        write("Hello");
        // Answering no writes nothing.
        answerSave(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(saved().exists());
        answerSave(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Quotes Image saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = saved().listFiles();
        assertEquals(1, files.length);
        // Exactly one JPEG, with a name made only of digits.
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        assertCanvas(BitmapFactory.decodeStream(new FileInputStream(files[0])));
        // The ad stand-in reports shown then dismissed after a save; the app's listener then closes the editor.
        waitUntil(a::isFinishing);
    }

    @Test
    public void failedSaveIsReported() throws Exception {
        open();
        write("Hello");
        // A file where the app's folder goes: the JPEG can't be written.
        saved().getParentFile().mkdirs();
        saved().createNewFile();
        answerSave(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Quotes Image could not be saved".equals(ShadowToast.getTextOfLatestToast()));
        // The failure leaves the blocking file in place as a file.
        assertTrue(saved().isFile());
    }

    @Test
    public void emptyTextIsNeitherSharedNorSaved() throws Exception {
        open();
        tap(R.id.imgShare);
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        answerSave(DialogInterface.BUTTON_POSITIVE);
        // Share and save both refuse with the same toast, two toasts in all, and no folder is
        // created.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertFalse(saved().exists());
    }

    @Test
    public void backCloses() throws Exception {
        open();
        // Back finishes the editor.
        tap(R.id.imgBack);
        assertTrue(a.isFinishing());
    }
}
