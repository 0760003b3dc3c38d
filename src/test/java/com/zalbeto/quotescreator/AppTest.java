/*
 * Base class for the UI tests. Before each test it resets static state that would otherwise carry
 * over between tests in one JVM, starts a MockWebServer whose dispatcher builds every answer,
 * points AppConfig.SERVER_URL at that server and reports a Wi-Fi network. Subclasses may change
 * sizes or Wi-Fi before building a screen. They call waitUntil or idle so the paused main looper
 * and the background threads can make progress. The server is shut down after each test.
 */
package com.zalbeto.quotescreator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;
import com.zalbeto.quotescreator.util.AppConfig;
import com.zalbeto.quotescreator.util.SharedPrefsUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The device around the app: a Wi-Fi link, the content providers, and a content server of the
 * test's own whose category cid holds sizes.get(cid) images, image i of a solid colour(cid, i).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * A mutable copy made per test instance, so a test can change a count before the first
     * request. Category "1", with 23 items, spans three pages of 10.
     */
    protected final Map<String, Integer> sizes = new HashMap<>(Map.of("19", 3, "27", 2, "28", 2, "29", 2, "30", 3, "31", 4, "1", 23));
    protected MockWebServer server;
    protected Context context;

    @Before
    public void startDevice() throws Exception {
        // A new app process: no stored settings, no click still being debounced, and no file
        // roots kept from another test's data folder.
        setStatic(SharedPrefsUtils.class, "mSharedPrefs", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        context = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        // The dispatcher runs on the server's own thread, not the main looper, and hands every
        // request to answer().
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request.getRequestUrl());
            }
        });
        server.start();
        // Set before any activity is built, so screens that read this static field reach the mock
        // server. The value ends with a slash.
        AppConfig.SERVER_URL = server.url("/").toString();
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        setWifi(true);
    }

    /**
     * Writes a private static field by reflection. A null value clears a lazily created singleton
     * so the next call creates it again.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * With on false the capabilities carry no transport at all; the active network itself stays in
     * place.
     */
    protected void setWifi(boolean on) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Gives each category and index its own colour, so a single pixel shows which image is
     * displayed. For example, colour("19", 2) is rgb(760 % 256 = 248, 120, 200 - 20 = 180).
     */
    public static int colour(String cid, int i) {
        return Color.rgb((Integer.parseInt(cid) * 40) % 256, (i * 60) % 256, 200 - i * 10);
    }

    protected String imageUrl(String cid, int i) {
        return server.url("/img/" + cid + "/" + i + ".png").toString();
    }

    /**
     * Handles two kinds of URL. /img/<cid>/<i>.png gets a 64x64 PNG filled with colour(cid, i).
     * Anything else is treated as a list request read from the cat_id and page parameters. Any
     * exception, such as a missing or non-numeric page, becomes a 500 response.
     */
    private MockResponse answer(HttpUrl url) {
        try {
            if (url.encodedPath().startsWith("/img/")) {
                // Splitting "/img/19/2.png" gives ["", "img", "19", "2.png"], which is why indices
                // 2 and 3 are used.
                String[] parts = url.encodedPath().split("/");
                Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                bm.eraseColor(colour(parts[2], Integer.parseInt(parts[3].replace(".png", ""))));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, png);
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
            }
            String cid = url.queryParameter("cat_id");
            int page = Integer.parseInt(url.queryParameter("page"));
            JSONArray items = new JSONArray();
            // An unknown category gets a single error object instead of items, and the loop below
            // adds nothing.
            if (!sizes.containsKey(cid)) {
                items.put(new JSONObject().put("success", "0").put("MSG", "No such category"));
            }
            // Page p covers indices from (p-1)*10 up to min(p*10, size), end exclusive. For
            // category 1 with 23 images, page 3 gives 20..22 and page 4 an empty array. Each
            // item's num carries the category total.
            for (int i = (page - 1) * 10; sizes.containsKey(cid) && i < Math.min(page * 10, sizes.get(cid)); i++) {
                items.put(new JSONObject().put("id", cid + i).put("cid", cid).put("category_name", "Cat " + cid)
                        .put("wallpaper_image", imageUrl(cid, i)).put("wallpaper_image_thumb", imageUrl(cid, i))
                        .put("total_views", "0").put("total_rate", "0").put("rate_avg", "0")
                        .put("wall_tags", "").put("num", String.valueOf(sizes.get(cid))));
            }
            return new MockResponse().setBody(new JSONObject().put("HD_WALLPAPER", items).toString());
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** Lets the main thread run while the network and the image loaders answer. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds, about 15 s of looper time. The condition is checked before each
        // round, so a condition that is already true returns at once.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // idleFor moves the paused main looper's clock forward and runs the tasks that are
            // due. The real sleep gives network and image-loader threads time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /**
     * A fixed 10 rounds, about 500 ms of looper time, with no condition. Used after taps that post
     * work or open dialogs.
     */
    protected static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
