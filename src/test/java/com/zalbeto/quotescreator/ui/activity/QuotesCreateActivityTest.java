/*
 * Drives the quote editor through its tool buttons, bottom sheets and popups, and reads the
 * results from view state. The background is read from the centre image's middle pixel, the quote
 * text from the last child of the canvas layout, and the font from rendered text width. Helpers
 * reach the latest dialog or popup through Robolectric shadows, click RecyclerView rows after
 * idling, and simulate seek-bar drags by touch position. Each test begins with open().
 */
package com.zalbeto.quotescreator.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.flask.colorpicker.ColorPickerView;
import com.zalbeto.quotescreator.AppTest;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.util.GlobalData;
import com.zalbeto.quotescreator.util.SharedPrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class QuotesCreateActivityTest extends AppTest {
    private QuotesCreateActivity a;

    /**
     * A missing field fails the test with an AssertionError, so callers need no checked exception.
     */
    private static Object get(Class<?> c, Object o, String n) {
        try {
            Field f = c.getDeclaredField(n);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the background strip holds category 19's three images and the centre shows image
     * 0.
     */
    private void open() throws InterruptedException {
        a = Robolectric.buildActivity(QuotesCreateActivity.class).setup().get();
        RecyclerView strip = a.findViewById(R.id.bgRv);
        waitUntil(() -> strip.getAdapter().getItemCount() == 3 && bg(colour("19", 0)));
    }

    /**
     * Compares only the centre pixel. Returns false while the view holds no bitmap, for example
     * before loading.
     */
    private boolean bg(int c) {
        ImageView v = a.findViewById(R.id.centerImg);
        if (!(v.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2) == c;
    }

    /**
     * Relies on the quote text view being the last child of the canvas layout.
     */
    private TextView text() {
        ViewGroup g = a.findViewById(R.id.center_layout);
        return (TextView) g.getChildAt(g.getChildCount() - 1);
    }

    /**
     * Fonts are compared by the width they give a fixed sample string.
     */
    private static float w(Typeface f) {
        Paint p = new Paint();
        p.setTypeface(f);
        return p.measureText("Dream big 123");
    }

    // The first font in the list that sets the text as the quote's font does.
    private int font() {
        List<Typeface> l = GlobalData.FontListData(a);
        int i = 0;
        while (w(l.get(i)) != w(text().getTypeface())) i++;
        return i;
    }

    /**
     * The most recently created dialog, which after a tool tap is the sheet that tap opened.
     */
    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String box(PopupWindow w) {
        return ((TextView) w.getContentView().findViewById(R.id.textET)).getText().toString();
    }

    /**
     * Taps a toolbar entry, then lets the looper run so the sheet or popup it opens is showing.
     */
    private void tool(int id) throws InterruptedException {
        a.findViewById(id).performClick();
        idle();
    }

    private static View tap(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        return v;
    }

    /**
     * Idles first so the list has laid out and bound row i; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private static void row(View root, int id, int i) throws InterruptedException {
        idle();
        ((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /**
     * Sends a down and then an up at x, centred vertically. The down and the up share the same
     * position.
     */
    private static void touch(View v, float x) {
        for (int act : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, x, v.getHeight() / 2f, 0));
    }

    /**
     * Maps a value from 0 to 100 onto the bar, leaving 12 dp of padding at each end. For example,
     * on a 300 px bar at density 1, value 25 touches 12 + 276 * 0.25 = 81 px.
     */
    private static void drag(View root, int id, int value) {
        View bar = root.findViewById(id);
        float pad = 12 * bar.getResources().getDisplayMetrics().density;
        touch(bar, pad + (bar.getWidth() - 2 * pad) * value / 100f);
    }

    /**
     * Opens the sheet's custom section and then the colour-picker dialog. It touches the picker
     * three quarters of the way across, confirms, and returns the colour the picker then holds.
     */
    private static int pick() throws InterruptedException {
        tap(sheet(), R.id.customLinear);
        tap(sheet(), R.id.btnColorPicker);
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        View v = ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0);
        touch(v, v.getWidth() * 3 / 4f);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        return ((ColorPickerView) v).getSelectedColor();
    }

    @Test
    public void opensWithTheFirstBackground() throws Exception {
        File db = context.getDatabasePath("my_lala.db");
        assertFalse(db.exists());
        // Offline, the editor shows its no-connection dialog and makes no request, but it still
        // creates the database file.
        setWifi(false);
        Robolectric.buildActivity(QuotesCreateActivity.class).setup();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("true No internet connection", d.isShowing() + " " + ((TextView) d.findViewById(R.id.alertTitle)).getText());
        assertEquals(0, server.getRequestCount());
        assertTrue(db.exists());
        setWifi(true);
        // Language id 1 is stored before the editor opens, so the shuffle below draws from that
        // language's quotes.
        SharedPrefsUtils.getInstance(context).put(SharedPrefsUtils.Key.LAN_ID, 1);
        open();
        int w = a.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = a.findViewById(R.id.center_layout).getLayoutParams();
        // The canvas is a square as wide as the screen.
        assertEquals(w + " " + w, lp.width + " " + lp.height);
        TextView t = text();
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) t.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(1, font());
        tool(R.id.quotelist_layout);
        tap(popup().getContentView(), R.id.suffle_image);
        assertEquals("Suena en grande.", box(popup()));
    }

    @Test
    public void stripTapSetsBackground() throws Exception {
        open();
        // Row 2 of the strip is category 19, image 2.
        row(a.getWindow().getDecorView(), R.id.bgRv, 2);
        waitUntil(() -> bg(colour("19", 2)));
    }

    @Test
    public void galleryPickIsCroppedToBackground() throws Exception {
        open();
        tool(R.id.background_layout);
        tap(sheet(), R.id.gal_linear);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Request code 2 is a chooser that wraps an image pick.
        assertEquals("2 " + Intent.ACTION_CHOOSER + " " + Intent.ACTION_PICK + " image/*", r.requestCode + " " + r.intent.getAction() + " " + pick.getAction() + " " + pick.getType());
        Uri src = Uri.parse("content://media/external/images/media/7");
        // The value -1 is RESULT_OK. The chosen URI is passed on to the crop activity with a 1:1
        // aspect.
        shadowOf(a).receiveResult(r.intent, -1, new Intent().setData(src));
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("6709 com.soundcloud.android.crop.CropImageActivity 1 1 " + src, r.requestCode + " " + r.intent.getComponent().getClassName()
                + " " + r.intent.getIntExtra("aspect_x", 0) + " " + r.intent.getIntExtra("aspect_y", 0) + " " + r.intent.getData());
        // The crop screen does not run. The test writes a green PNG where the editor asked for the
        // crop output and returns that URI as the crop result.
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.rgb(10, 200, 30));
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(r.intent, -1, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        waitUntil(() -> bg(Color.rgb(10, 200, 30)));
    }

    @Test
    public void colourSheetSwapsListsAndSetsBackground() throws Exception {
        open();
        // The gradient list fills asynchronously. Waiting for its three entries keeps the counts
        // below stable.
        waitUntil(() -> ((List<?>) get(QuotesCreateActivity.class, a, "arrGradientColorList")).size() == 3);
        tool(R.id.background_layout);
        tap(sheet(), R.id.color_linear);
        View d = sheet();
        RecyclerView rv = d.findViewById(R.id.bgRv);
        // The sheet opens on a list of 4, the gradient tab shows 3 and the plain tab 4 again,
        // which gives "434". The plain list is category 31.
        String n = rv.getAdapter().getItemCount() + "";
        tap(d, R.id.gradLinear);
        n += rv.getAdapter().getItemCount();
        tap(d, R.id.plainLinear);
        assertEquals("434", n + rv.getAdapter().getItemCount());
        row(d, R.id.bgRv, 2);
        waitUntil(() -> bg(colour("31", 2)));
    }

    @Test
    public void editPopupTextActions() throws Exception {
        open();
        TextView t = text();
        // The edit popup is expected after two clicks on the quote.
        t.performClick();
        t.performClick();
        idle();
        PopupWindow w = popup();
        ((TextView) w.getContentView().findViewById(R.id.textET)).setText("Hi");
        tap(w.getContentView(), R.id.check_layout);
        // Confirming applies the typed text and closes the popup.
        assertEquals("Hi false", t.getText() + " " + w.isShowing());
        tool(R.id.quotelist_layout);
        w = popup();
        View p = w.getContentView();
        String s = w.isShowing() + " " + box(w);
        // Copy, clear, then paste takes the box through Hi, empty and Hi again. Confirming after a
        // final clear still leaves Hi, so an empty box does not replace the quote.
        tap(p, R.id.imgCopy);
        tap(p, R.id.delete_layout);
        s += "|" + box(w);
        tap(p, R.id.imgPaste);
        s += "|" + box(w);
        tap(p, R.id.delete_layout);
        tap(p, R.id.check_layout);
        assertEquals("true Hi||Hi Hi false", s + " " + t.getText() + " " + w.isShowing());
        tool(R.id.quotelist_layout);
        w = popup();
        assertTrue(w.isShowing());
        ((TextView) w.getContentView().findViewById(R.id.textET)).setText("Bye");
        // Closing discards the typed Bye.
        tap(w.getContentView(), R.id.close_layout);
        assertEquals("Hi false", t.getText() + " " + w.isShowing());
    }

    @Test
    public void shuffleAndQuoteList() throws Exception {
        open();
        tool(R.id.quotelist_layout);
        PopupWindow w = popup();
        // The first and sixteenth taps give the same quote; they are 15 apart, which matches
        // language 0's 15 entries.
        View shuffle = tap(w.getContentView(), R.id.suffle_image);
        String s = box(w);
        shuffle.performClick();
        s += "|" + box(w);
        for (int i = 0; i < 14; i++) shuffle.performClick();
        assertEquals("Dream big and dare to fail.|Be the change you wish to see.|Dream big and dare to fail.", s + "|" + box(w));
        // The list icon opens a second popup with all 15 quotes. Choosing row 4 fills the edit box
        // and closes the list.
        tap(w.getContentView(), R.id.line_image);
        PopupWindow list = popup();
        View l = list.getContentView();
        idle();
        assertEquals(15, ((RecyclerView) l.findViewById(R.id.listRv)).getAdapter().getItemCount());
        row(l, R.id.listRv, 4);
        assertEquals("Kindness costs nothing and means everything. false", box(w) + " " + list.isShowing());
    }

    @Test
    public void styleSheet() throws Exception {
        open();
        TextView t = text();
        tool(R.id.style_layout);
        View s = sheet();
        int[] panels = {R.id.styleLayout, R.id.font_layout, R.id.space_layout};
        String v = "";
        for (int tab : new int[] {R.id.fontLinear, R.id.spaceLinear, R.id.styleLinear}) {
            tap(s, tab);
            // getVisibility()/8 turns VISIBLE (0) into 0 and GONE (8) into 1. Each tab shows only
            // its own panel, so the tabs read 101, 110 and 011.
            for (int p : panels) v += s.findViewById(p).getVisibility() / 8;
        }
        assertEquals("101110011", v);
        tap(s, R.id.fontLinear);
        row(s, R.id.fontRv, 3);
        assertEquals(3, font());
        tap(s, R.id.spaceLinear);
        float m = t.getLineSpacingMultiplier();
        tap(s, R.id.lineSpacePlus);
        // Line spacing steps by 0.1, frame width by 40 px and text size by 3 px, and each minus
        // step undoes its plus.
        assertEquals(m + 0.1f, t.getLineSpacingMultiplier(), 1e-4);
        tap(s, R.id.lineSpaceMinus);
        assertEquals(m, t.getLineSpacingMultiplier(), 1e-4);
        int width = t.getWidth();
        tap(s, R.id.frameWisthPlus);
        assertEquals(width + 40, t.getLayoutParams().width);
        idle();
        tap(s, R.id.frameWisthMinus);
        assertEquals(width, t.getLayoutParams().width);
        tap(s, R.id.styleLinear);
        float size = t.getTextSize();
        tap(s, R.id.textSizeMinus);
        assertEquals(size - 3, t.getTextSize(), 0.01);
        tap(s, R.id.textSizePlus);
        assertEquals(size, t.getTextSize(), 0.01);
        v = "";
        for (int id : new int[] {R.id.txtAlignLeft, R.id.txtAlignCenter, R.id.txtAlignRight}) {
            tap(s, id);
            v += t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        }
        // Horizontal gravities LEFT 3, CENTER_HORIZONTAL 1 and RIGHT 5 give "315".
        assertEquals("315", v);
        idle();
        // A value of 25 gives 90 degrees, a quarter turn.
        drag(s, R.id.rotateSeekBar, 25);
        assertEquals(90f, t.getRotation(), 0);
    }

    @Test
    public void fontColour() throws Exception {
        open();
        TextView t = text();
        tool(R.id.fontcolor_layout);
        // Row 3 of the preset list applies the fourth entry of fontcolorarr.
        row(sheet(), R.id.colorRv, 3);
        int preset = a.getResources().getIntArray(R.array.fontcolorarr)[3];
        assertEquals(preset, t.getCurrentTextColor());
        // A custom pick must differ from the preset and from white, which shows the picker itself
        // set the colour.
        int c = pick();
        assertEquals(c, t.getCurrentTextColor());
        assertNotEquals(preset, c);
        assertNotEquals(Color.WHITE, c);
    }

    @Test
    public void shadowBarsAndColour() throws Exception {
        open();
        TextView t = text();
        tool(R.id.shadow_layout);
        View s = sheet();
        idle();
        String v = "";
        int[][] bars = {{R.id.widthSeekbar, 40}, {R.id.ltorSeekbar, 60}, {R.id.ttodSeekbar, 20}};
        for (int[] b : bars) {
            drag(s, b[0], b[1]);
            v += t.getShadowRadius() + " " + t.getShadowDx() + " " + t.getShadowDy() + " " + t.getShadowColor() + "|";
        }
        int c = pick();
        // Each bar sets one value while the others keep their starting values. Width 40 gives
        // radius 10, left-right 60 gives dx 30 and top-down 20 gives dy 10. The colour stays -1,
        // white, until the picker sets it.
        assertEquals("10.0 1.0 1.0 -1|10.0 30.0 1.0 -1|10.0 30.0 10.0 -1|10.0 30.0 10.0 " + c,
                v + t.getShadowRadius() + " " + t.getShadowDx() + " " + t.getShadowDy() + " " + t.getShadowColor());
        assertNotEquals(Color.WHITE, c);
    }
}
