package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.util.Map;

final class PostTask implements Runnable {
    private HttpManager manager;
    private Map params;
    private String url;
    private DataCallback callback;

    static {
        fixHelper.fixfunc(new int[]{595, 596});
    }

    PostTask(HttpManager manager, Map params, String url, DataCallback callback) {
        this.manager = manager;
        this.params = params;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final native void run();
}
