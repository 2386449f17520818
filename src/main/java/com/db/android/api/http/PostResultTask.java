/*
 * Delivers a non-empty POST reply on the main thread. PostTask decodes the reply as UTF-8 before
 * creating it, and run hands the url and that text to onSuccess.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class PostResultTask implements Runnable {
    private DataCallback callback;
    private String url;
    private String data;
    private PostTask postTask;

    static {
        fixHelper.fixfunc(new int[]{447, 448});
    }

    PostResultTask(PostTask postTask, DataCallback callback, String url, String data) {
        this.postTask = postTask;
        this.callback = callback;
        this.url = url;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.onSuccess(url, data);
    }
}
