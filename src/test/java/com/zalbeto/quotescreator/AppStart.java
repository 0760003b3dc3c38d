/*
 * Launches the app the way a device would, in an order that matters. A python3 server process
 * starts on port 8090, and the test waits until that port accepts connections. Robolectric is then
 * given Picasso's provider and a Wi-Fi transport, and only after that is the launcher activity
 * built. The main looper runs in short steps so that answers and image loads reach the screen
 * before the decor view is drawn. The server process is destroyed in the finally block, whether
 * the test passes or throws.
 */
package com.zalbeto.quotescreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app as a device would: the local content server from stubs/server, then the activity
 * the manifest marks MAIN/LAUNCHER. Prints the screen shown and writes its picture to
 * target/start-screen.png. Run with `mvn -Pstart test` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // inheritIO sends the server's output into the test output. The port argument must match
        // the port that waitForPort polls.
        Process server = new ProcessBuilder("python3", "stubs/server/server.py", "8090").inheritIO().start();
        try {
            // Without this wait the activity could start before the server listens, and its first
            // requests would fail.
            waitForPort(8090);
            Context context = RuntimeEnvironment.getApplication();
            // The device's part: its content providers, and a Wi-Fi link.
            Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class name comes from the manifest's launcher entry, so a change of launcher
            // needs no edit here. asSubclass throws at once if that class is not an Activity.
            Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            // There are 40 rounds of 50 ms looper time plus a 20 ms real sleep: about 2 s of
            // looper time and 0.8 s of wall time for background threads to post their results.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            // Uses the decor view's laid-out size from setup(). A width or height of 0 would make
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen showing: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            server.destroy();
        }
    }

    /**
     * Tries up to 100 times with 100 ms pauses, about 10 s. A refused connection throws, which
     * leads to the next try, and the first accepted connection returns.
     */
    private static void waitForPort(int port) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("localhost", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("content server did not start on port " + port);
    }
}
