package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class DownloadTask implements Runnable {
    private HttpManager manager;
    private String url;
    private String path;
    private DataCallback callback;

    static {
        fixHelper.fixfunc(new int[]{1729, 1730});
    }

    DownloadTask(HttpManager manager, String url, String path, DataCallback callback) {
        this.manager = manager;
        this.url = url;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final native void run();
}
