package com.db.android.api.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import com.db.android.api.entity.DescriptorEntity;
import com.db.android.api.type.BaseAd;
import com.db.android.api.type.SplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class RetryManagerTest {
    private Context context;
    private RetryManager manager;

    @Before
    public void setUp() throws Exception {
        // each test has a new app and database: forget the singleton of the last one
        Field instance = RetryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field next = RetryScheduler.class.getDeclaredField("nextFlushTime");
        next.setAccessible(true);
        next.set(null, 0L);
        context = RuntimeEnvironment.getApplication();
        manager = RetryManager.getInstance(context);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean() && i < 500; i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void openSplash(FrameLayout parent) throws InterruptedException {
        new SplashAd((Activity) parent.getContext(), parent).open();
        for (int i = 0; i < 500 && parent.getChildCount() == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // shown, ended
    }

    @Test
    public void failedMonitorIsSentAgainWhenALaterAdOpensWithNetwork() throws Exception {
        File folder = Files.createTempDirectory("ads").toFile();
        Files.copy(Paths.get("stubs/adserver/pic.png"), folder.toPath().resolve("pic.png"));
        Files.write(folder.toPath().resolve("ad1.json"),
                "[{\"id\":\"s\",\"space\":\"splash\",\"url\":\"{host}pic.png\",\"showTime\":1,\"monitors\":[\"{host}later\"]}]".getBytes());
        AdServer server = new AdServer(folder);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(BaseAd.SERVER_URL, server.start(0));
        try {
            openSplash(parent); // GET /later: 404, kept
            waitFor(() -> manager.getPending().size() == 1);
            Files.write(folder.toPath().resolve("later"), "ok".getBytes());

            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            NetworkInfo wifi = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            openSplash(parent); // no network: the kept row waits; this ad's own monitor goes
            waitFor(() -> server.requests.stream().filter(r -> r.startsWith("GET /later")).count() == 2);
            Thread.sleep(500);
            assertEquals(1, manager.getPending().size());
            assertEquals(2, server.requests.stream().filter(r -> r.startsWith("GET /later")).count());

            shadowOf(cm).setActiveNetworkInfo(wifi);
            openSplash(parent);
            waitFor(() -> manager.getPending().isEmpty());
            waitFor(() -> server.requests.stream().filter(r -> r.startsWith("GET /later")).count() == 4);
        } finally {
            server.stop();
        }
    }

    @Test
    public void expiredTriedTooOftenAndOverflowAreDropped() throws Exception {
        long now = System.currentTimeMillis();
        long hours7 = 7 * 3600 * 1000L;
        manager.handleResult(new DescriptorEntity("old", "u", now - hours7 - 2000, 0), false);
        manager.handleResult(new DescriptorEntity("tried", "u", now, 9), false);
        manager.handleResult(new DescriptorEntity("aging", "u", now - hours7 + 500, 8), false);
        List<DescriptorEntity> left = manager.getPending();
        assertEquals(1, left.size());
        assertEquals(9, left.get(0).getTimes());
        Thread.sleep(2000);
        assertTrue(manager.getPending().isEmpty());

        for (int i = 0; i <= 120; i++) {
            manager.handleResult(new DescriptorEntity("e" + i, "u", now + i, 0), false);
        }
        left = manager.getPending();
        assertEquals(120, left.size());
        assertEquals("e1", left.get(0).getCacheId());
    }
}
