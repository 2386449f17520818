/*
 * Backs HttpManager.rawGet by fetching url on the executor and buffering the whole body in memory.
 * It then posts one main-thread result: RawSuccessTask for an empty body, RawGetResultTask with
 * the UTF-8 text otherwise, or RawFailureTask when any step throws.
 */
package com.db.android.api.http;

import android.os.Handler;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.io.ByteArrayOutputStream;

final class RawGetTask implements Runnable {
    private HttpManager manager;
    private String url;
    private DataCallback callback;

    static {
        fixHelper.fixfunc(new int[]{98, 99});
    }

    RawGetTask(HttpManager manager, String url, DataCallback callback) {
        this.manager = manager;
        this.url = url;
        this.callback = callback;
    }

    // Lets the result tasks reach the private url
    static String getUrl(RawGetTask task) {
        return task.url;
    }

    @Override
    public final void run() {
        Handler handler = HttpManager.getHandler(manager);
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            HttpManager.copy(HttpManager.open(manager, url).getInputStream(), body);
            // An empty and a non-empty body both reach onSuccess. This choice only decides whether
            // data is "" or the decoded text.
            handler.post(body.size() == 0 ? new RawSuccessTask(this, callback)
                    : new RawGetResultTask(this, callback, url, body.toString("UTF-8")));
        } catch (Exception e) {
            handler.post(new RawFailureTask(this, e, callback));
        }
    }
}
