package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class GetTask implements Runnable {
    private HttpManager manager;
    private String url;
    private DataCallback callback;

    static {
        fixHelper.fixfunc(new int[]{305, 306});
    }

    GetTask(HttpManager manager, String url, DataCallback callback) {
        this.manager = manager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final native void run();
}
