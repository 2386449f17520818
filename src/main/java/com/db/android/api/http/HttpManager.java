package com.db.android.api.http;

import android.content.Context;
import android.os.Handler;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.TrustManager;

/**
 * a basic http manager, it is recommend to use
 * getInstance(Context context)
 * to create a HttpManager,only allow creating HttpManager by this way.
 */
public class HttpManager {
    private static volatile HttpManager instance;

    static {
        fixHelper.fixfunc(new int[]{538, 539, 540, 541, 542});
    }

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

    private static int DEFAULT_TIMEOUT = 8000;
    private TrustManager trustManager;
    private Handler mHandler;
    private HttpManager() {

    }

    private ExecutorService executor;

    public final native void a(String url, String folder, DataCallback callback);

    public final native void b(String url, DataCallback callback);

    public final native void b(String url, Map<String, String> params, DataCallback callback);

    private native void c(String url, DataCallback callback);
}
