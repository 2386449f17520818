/*
 * Delivers a non-empty GET response on the main thread. GetTask decodes the body as UTF-8 before
 * creating it, and run hands the url and that text to onSuccess.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class GetResultTask implements Runnable {
    private DataCallback callback;
    private String url;
    private String data;
    private GetTask getTask;

    static {
        fixHelper.fixfunc(new int[]{151, 152});
    }

    GetResultTask(GetTask getTask, DataCallback callback, String url, String data) {
        this.getTask = getTask;
        this.callback = callback;
        this.url = url;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.onSuccess(url, data);
    }
}
