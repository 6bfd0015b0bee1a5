/*
 * Base of the app's Robolectric tests. Before each test it starts the server class loaded by name,
 * points the JVM's HTTP proxy at it, and sets up storage and Wi-Fi; after each test it stops the
 * request queues, closes windows, waits out list threads and clears static state. Subclasses drive
 * screens with idle and await, read the server with get and served, and add data with catalog.
 * Order in stopDevice matters: queues stop before windows close, and windows close before the
 * image loader is destroyed.
 */
package com.selveto.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.WindowManagerGlobal;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.Tencent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.ui.MyActivity;
import com.selveto.cartoon.view.DownloadView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device the app runs on in a test: the replacement server reached through the JVM's proxy,
 * Wi-Fi, and mounted external storage. After each test the app's process-wide state is dropped, as
 * a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The object returned by the server class's static start(int); it is reached only through
     * reflection, so its methods are looked up by name.
     */
    protected Object server;

    @Before
    public void startDevice() throws Exception {
        // start is given 0, and the port actually used is read back through port() for the proxy
        // settings.
        server = Class.forName("CartoonServer").getMethod("start", int.class).invoke(null, 0);
        // These two properties send the JVM's plain-HTTP URL connections, including those of get
        // and served, to that port whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getClass().getMethod("port").invoke(server)));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The external storage is the device's one storage volume, half free.
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", root, "手机存储", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).build());
        // The counts are total, free and available blocks, so 50000 of 100000 read as free.
        ShadowStatFs.registerStats(root, 100000, 50000, 50000);
        // Every test starts on Wi-Fi; a test changes that with network.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** Adds catalog lines to the running replacement server, as its catalog file would. */
    protected void catalog(String line) throws Exception {
        // load is not public, so getDeclaredMethod and setAccessible are needed; it receives a
        // one-element list.
        Method load = server.getClass().getDeclaredMethod("load", List.class);
        load.setAccessible(true);
        load.invoke(server, List.of(line));
    }

    /** The body of a GET through the replacement server, as the app's requests go. */
    protected static String get(String url) throws IOException {
        return new String(served(url), StandardCharsets.UTF_8);
    }

    /** The bytes the replacement server answers for the URL. */
    protected static byte[] served(String url) throws IOException {
        // try-with-resources closes the stream even when reading fails; an IOException goes to the
        // caller.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @After
    public void stopDevice() throws Exception {
        server.getClass().getMethod("stop").invoke(server);
        // Stopping both Volley queues ends their dispatcher threads, so no response is delivered
        // after the fields below are cleared.
        DecodeApplication.requestQueue.stop();
        DecodeApplication.imageRequestQueue.stop();
        // Takes the test's screens down, so that no late answer lays an old screen out in the next
        // test.
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        // Runs what closing the windows posted to the main looper.
        idle();
        // Ends the lists' slide and idle timer threads, letting their last ticks land here rather
        // than in the next test, before images go.
        ImageLoaderConfig.sliding = false;
        // Waits at most 2000 ms, polling every 20 ms and running the looper each time, for threads
        // whose class is named IdleCheckThread or SlideThread; if any outlive the deadline,
        // teardown goes on anyway.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && Thread.getAllStackTraces()
                .keySet().stream().anyMatch(t -> t.getClass().getSimpleName().matches("IdleCheckThread|SlideThread"));) {
            Thread.sleep(20);
            idle();
        }
        // ImageLoader is a process-wide singleton, so it is destroyed here for the next test to
        // initialise it again.
        ImageLoader.getInstance().destroy();
        // Each pair names a class under com.selveto.cartoon and one of its static fields, set to
        // null through reflection so the next test starts without it.
        for (String[] field : new String[][] { { "config.DecodeApplication", "requestQueue" },
                { "config.DecodeApplication", "imageRequestQueue" }, { "config.DecodeApplication", "imageLoader" },
                { "config.DecodeApplication", "userProfile" }, { "config.DecodeApplication", "toast" },
                { "cache2.DownloadCache", "instance" }, { "cache2.MovieHistoryDb", "instance" },
                { "util.StartupChecker", "instance" } }) {
            Field f = Class.forName("com.selveto.cartoon." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Public statics are reset directly; any new static in the app needs a line here or its
        // value carries into the next test.
        DecodeApplication.pendingCount = 0;
        DownloadService.downloadState = "";
        DownloadService.serviceRunning = false;
        DownloadView.editMode = false;
        MyActivity.loginStatus = "0";
        MyActivity.sharePlatform = null;
        MyActivity.tencent = null;
        // The sharing and login classes keep static state too, cleared here.
        Platform.accounts.clear();
        Tencent.login = Tencent.userInfo = null;
        OnekeyShare.answer = 0;
        DownloadView.selectedCount = 0;
    }

    /** Connects the device to a network of the given type, or to none for -1. */
    protected static void network(int type) {
        // For Wi-Fi and mobile alike, the chosen type is marked connected and available and the
        // other disconnected; network(TYPE_MOBILE) leaves Wi-Fi disconnected and makes mobile the
        // active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int t : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
            NetworkInfo.State state = t == type ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
            shadowOf(cm).setNetworkInfo(t, ShadowNetworkInfo.newInstance(t == type ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, t, 0, t == type, state));
        }
        // -1 matches neither type, so both are disconnected and the active network is null.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : cm.getNetworkInfo(type));
    }

    protected static void idle() {
        // Runs the tasks now due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void await(BooleanSupplier condition) {
        // The 15000 ms deadline is wall-clock time because answers come from other threads; the
        // condition is checked after each idle, so one already true returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                // The pause lets the server and network threads make progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
