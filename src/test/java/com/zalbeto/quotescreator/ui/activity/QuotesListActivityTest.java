/*
 * Robolectric tests that drive the quote list screen against the shared mock server from AppTest:
 * each test opens the screen with a category id, a category name and a number in the intent
 * extras, then checks paging, an empty category, or the tap into the details screen. The helpers
 * read the adapter's item count, the centre pixel of a shown image, and the "page" query
 * parameters the server has recorded. Expected colours and image URLs come from AppTest's colour
 * and imageUrl.
 */
package com.zalbeto.quotescreator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.AppTest;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.util.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuotesListActivityTest extends AppTest {
    /**
     * The toast text that marks the end of paging; the tests wait for it as their signal that no
     * more pages will come.
     */
    private static final String NO_MORE = "You have no more quotes!";
    /**
     * takeRequest removes each request from the server's queue, so page numbers pile up here
     * across calls to pages(). A second call returns the earlier pages plus any new ones, which
     * lets a repeated equality check prove that nothing new was requested.
     */
    private final List<String> asked = new ArrayList<>();

    private QuotesListActivity open(String cid) {
        // The tests later check these extras: "Love" must show in the header, and 2 must be passed
        // on to the details screen.
        Intent i = new Intent(context, QuotesListActivity.class).putExtra(AppConfig.SELECT_CAT_ID, cid)
                .putExtra(AppConfig.selectedCatName, "Love").putExtra(AppConfig.selectedcat, 2);
        // setup() takes the activity through create, start and resume, so its views can be looked
        // up at once.
        return Robolectric.buildActivity(QuotesListActivity.class, i).setup().get();
    }

    private static int count(RecyclerView rv) {
        // A missing adapter counts as 0 items, so conditions can be polled before the list is
        // filled.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static int px(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // An unbound position or a drawable that is not a bitmap yields 0 instead of throwing, so
        // the check can be polled while images load.
        Drawable d = h == null ? null : ((ImageView) h.itemView).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Samples the middle pixel. For example, a 100x60 bitmap is read at (50, 30).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The page requests the server has seen so far, in order. */
    private List<String> pages() throws InterruptedException {
        // A 100 ms poll that gets nothing returns null and ends the loop. Only /api.php requests
        // count, so other requests, such as image fetches, are skipped.
        for (RecordedRequest r; (r = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().startsWith("/api.php")) {
                asked.add(r.getRequestUrl().queryParameter("page"));
            }
        }
        return asked;
    }

    private static void scrollToEnd(RecyclerView rv) throws InterruptedException {
        rv.scrollToPosition(count(rv) - 1);
        idle();
    }

    @Test
    public void pagesThroughCategory() throws Exception {
        // The wrapper only holds back page 2. Every request is still answered by the dispatcher
        // AppTest installed.
        Dispatcher content = server.getDispatcher();
        CountDownLatch gate = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                // Page 2 waits until page 1 has been seen alone.
                if (r.getPath().endsWith("page=2")) {
                    // Held until gate.countDown(). If that never comes, the request goes ahead
                    // after 20 s.
                    gate.await(20, TimeUnit.SECONDS);
                }
                return content.dispatch(r);
            }
        });
        QuotesListActivity a = open("1");
        RecyclerView rv = a.findViewById(R.id.rvQuotesList);
        // While page 2 is held, ten items showing with page 1's first colour proves that page 1
        // alone gives 10 items.
        waitUntil(() -> px(rv, 0) == colour("1", 0));
        assertEquals(10, count(rv));
        gate.countDown();
        assertEquals("Love", ((TextView) a.findViewById(R.id.txtHeaderTitle)).getText().toString());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Page 2 arrives without any scrolling: 10 + 10 = 20.
        waitUntil(() -> count(rv) == 20);
        scrollToEnd(rv);
        // Reaching the end asks for page 3, which adds 3 items (23 - 20).
        waitUntil(() -> count(rv) == 23);
        scrollToEnd(rv);
        waitUntil(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly four requests were made, in order. Page 4 ends the list with the toast.
        assertEquals(List.of("1", "2", "3", "4"), pages());
        // Scrolling down, back up by 500 px and down again must not request page 5 or repeat a
        // page, and the count must stay at 23.
        scrollToEnd(rv);
        rv.scrollBy(0, -500);
        scrollToEnd(rv);
        assertEquals(List.of("1", "2", "3", "4"), pages());
        assertEquals(23, count(rv));
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void statusOnlyPageEndsList() throws Exception {
        QuotesListActivity a = open("99");
        waitUntil(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        // Lets any further request be sent before the single "1" is checked.
        idle();
        assertEquals(0, count(a.findViewById(R.id.rvQuotesList)));
        assertEquals(List.of("1"), pages());
    }

    @Test
    public void tapOpensDetails() throws Exception {
        QuotesListActivity a = open("1");
        RecyclerView rv = a.findViewById(R.id.rvQuotesList);
        // Waits until row 3 is bound, so it can be clicked.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(3) != null);
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(QuotesDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The details intent carries the tapped row's image URL and its position. The number from
        // the list intent passes through unchanged.
        assertEquals(imageUrl("1", 3), i.getStringExtra("imgURL"));
        assertEquals(3, i.getIntExtra("position", -1));
        assertEquals(2, i.getIntExtra(AppConfig.selectedcat, -1));
        // The shared AppConfig.QUOTES_LIST holds the loaded quotes, including item 4, which the
        // details pager shows when paged forward.
        assertEquals(imageUrl("1", 4), AppConfig.QUOTES_LIST.get(4).getImage());

        QuotesDetailsActivity d = Robolectric.buildActivity(QuotesDetailsActivity.class, i).setup().get();
        assertEquals("Love", ((TextView) d.findViewById(R.id.txtHeaderTitle)).getText().toString());
        RecyclerView pager = d.findViewById(R.id.rvQuotesDetails);
        // The pager starts on the tapped item. Scrolling to 4 must show the next quote's image.
        waitUntil(() -> px(pager, 3) == colour("1", 3));
        pager.scrollToPosition(4);
        waitUntil(() -> px(pager, 4) == colour("1", 4));
        d.findViewById(R.id.imgBack).performClick();
        assertTrue(d.isFinishing());
    }
}
