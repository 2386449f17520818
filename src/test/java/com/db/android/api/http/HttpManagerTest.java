package com.db.android.api.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.db.android.api.callback.DataCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private HttpServer server;
    private String result;

    @After
    public void stop() {
        server.stop(0);
    }

    private final DataCallback callback = new DataCallback() {
        public void onSuccess(String url, String res) {
            done(url + "|" + res);
        }

        public void onFail(int statusCode, String msg) {
            done("fail " + statusCode);
        }
    };

    private void done(String s) {
        result = Looper.myLooper() == Looper.getMainLooper() ? s : "off main";
    }

    private String await() throws InterruptedException {
        for (int i = 0; result == null && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String r = result;
        result = null;
        return r;
    }

    @Test
    public void requestsReachTheirCallbacksOnTheMainThread() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] out = path.equals("/empty") ? new byte[0] : (ex.getRequestMethod() + " " + path + " "
                    + new String(ex.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
            ex.sendResponseHeaders(path.equals("/err") ? 500 : 200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        HttpManager http = HttpManager.getInstance(context);

        http.get(base + "/ad?id=1", callback);
        assertEquals(base + "/ad?id=1|GET /ad ", await());
        http.post(base + "/report", Collections.singletonMap("k", "v w"), callback);
        assertEquals(base + "/report|POST /report k=v+w", await());
        http.post(base + "/empty", Collections.singletonMap("k", "v"), callback);
        assertEquals(base + "/empty|", await());
        http.get(base + "/err", callback);
        assertEquals("fail -1", await());

        File folder = new File(context.getCacheDir(), "ads");
        http.download(base + "/img/pic.png", folder.getPath(), callback);
        File file = new File(folder, "pic.png");
        assertEquals(base + "/img/pic.png|" + file.getAbsolutePath(), await());
        assertEquals("GET /img/pic.png ", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        server.stop(0);
        http.get(base + "/ad", callback);
        assertEquals("fail -1", await());
    }
}
