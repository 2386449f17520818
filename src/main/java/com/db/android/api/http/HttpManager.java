/*
 * Singleton front end for asynchronous HTTP. download, get and post wrap their arguments in a task
 * and hand it to a cached thread pool, so they return at once. Each task calls open to get a
 * connection with timeouts and TLS already set, and copy to drain the stream. It then posts its
 * result runnable to mHandler, which is bound to the main looper, so DataCallback methods run on
 * the UI thread. The trust manager, handler and pool are created once in the private constructor
 * and shared by every request.
 */
package com.db.android.api.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.https.TrustAllManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * a basic http manager, it is recommend to use
 * getInstance(Context context)
 * to create a HttpManager,only allow creating HttpManager by this way.
 */
public class HttpManager {
    /**
     * Declared volatile so that a thread passing the unsynchronized null test in getInstance sees
     * a fully constructed object.
     */
    private static volatile HttpManager instance;

    static {
        fixHelper.fixfunc(new int[]{538, 539, 540, 541, 542});
    }

    /**
     * Uses double-checked locking. The outer test skips the lock once the instance exists, and the
     * inner test stops two racing first calls from each building a manager.
     */
    public static HttpManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Value in milliseconds; open applies it to both connecting and reading, so a stalled request
     * fails after about 8 seconds in either phase.
     */
    private static int DEFAULT_TIMEOUT = 8000;
    private TrustManager trustManager;
    private Handler mHandler;
    private HttpManager() {
        // A cached pool reuses idle threads and starts new ones when all are busy, so concurrent
        // requests do not wait behind each other.
        executor = Executors.newCachedThreadPool();
        mHandler = new Handler(Looper.getMainLooper());
        trustManager = new TrustAllManager();
    }

    private ExecutorService executor;

    // Lets the task classes reach the private members
    static Handler getHandler(HttpManager manager) {
        return manager.mHandler;
    }

    /**
     * Opens a connection to url with DEFAULT_TIMEOUT; HTTPS goes through trustManager.
     */
    static HttpURLConnection open(HttpManager manager, String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Each call builds a fresh TLS context whose only trust manager is the shared
            // trustManager. The null key managers and null random source make SSLContext use its
            // defaults.
            sslContext.init(null, new TrustManager[]{manager.trustManager}, null);
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
        }
        conn.setConnectTimeout(DEFAULT_TIMEOUT);
        conn.setReadTimeout(DEFAULT_TIMEOUT);
        return conn;
    }

    /**
     * Reads in 8 KB chunks until read returns -1, then closes both streams. Callers depend on this
     * close: it finishes DownloadTask's file before FileSaveTask reports its path.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    public final void download(String url, String folder, DataCallback callback) {
        executor.execute(new DownloadTask(this, url, folder, callback));
    }

    public final void get(String url, DataCallback callback) {
        executor.execute(new GetTask(this, url, callback));
    }

    public final void post(String url, Map<String, String> params, DataCallback callback) {
        executor.execute(new PostTask(this, params, url, callback));
    }

    /**
     * Works like get but runs RawGetTask, whose results come back through RawSuccessTask,
     * RawGetResultTask or RawFailureTask.
     */
    private void rawGet(String url, DataCallback callback) {
        executor.execute(new RawGetTask(this, url, callback));
    }
}
