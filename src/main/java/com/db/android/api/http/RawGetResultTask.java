/*
 * Delivers a non-empty response from RawGetTask on the main thread. The body is already decoded as
 * UTF-8, and run hands the url and that text to onSuccess.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class RawGetResultTask implements Runnable {
    private DataCallback callback;
    private String url;
    private String data;
    private RawGetTask rawGetTask;

    static {
        fixHelper.fixfunc(new int[]{1762, 1763});
    }

    RawGetResultTask(RawGetTask rawGetTask, DataCallback callback, String url,
                     String data) {
        this.rawGetTask = rawGetTask;
        this.callback = callback;
        this.url = url;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.onSuccess(url, data);
    }
}
