package com.db.android.api.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.db.android.api.entity.DescriptorEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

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
        context = RuntimeEnvironment.getApplication();
        manager = RetryManager.getInstance(context);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean() && i < 500; i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void failedReportIsKeptAndFlushedOnlyWithNetwork() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        int[] status = {500};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(status[0], -1);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/m?id=1";
            RetryScheduler.post(context, url);
            waitFor(() -> manager.aE().size() == 1);
            assertEquals(url, manager.aE().get(0).getUrl());

            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            // Robolectric's default network has no type name, which a device's always has
            NetworkInfo wifi = cm.getActiveNetworkInfo();
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            ShadowConnectivityManager shadow = shadowOf(cm);
            shadow.setActiveNetworkInfo(null);
            RetryScheduler.flushPending(context);
            Thread.sleep(500);
            assertEquals(1, hits.get());

            shadow.setActiveNetworkInfo(wifi);
            status[0] = 200;
            RetryScheduler.flushPending(context);
            waitFor(() -> manager.aE().isEmpty());
            assertEquals(2, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void expiredTriedTooOftenAndOverflowAreDropped() throws Exception {
        long now = System.currentTimeMillis();
        long hours7 = 7 * 3600 * 1000L;
        manager.a(new DescriptorEntity("old", "u", now - hours7 - 2000, 0), false);
        manager.a(new DescriptorEntity("tried", "u", now, 9), false);
        manager.a(new DescriptorEntity("aging", "u", now - hours7 + 500, 8), false);
        List<DescriptorEntity> left = manager.aE();
        assertEquals(1, left.size());
        assertEquals(9, left.get(0).getTimes());
        Thread.sleep(2000);
        assertTrue(manager.aE().isEmpty());

        for (int i = 0; i <= 120; i++) {
            manager.a(new DescriptorEntity("e" + i, "u", now + i, 0), false);
        }
        left = manager.aE();
        assertEquals(120, left.size());
        assertEquals("e1", left.get(0).getCacheId());
    }
}
