/*
 * Carries a POST error back to the main thread. PostTask posts it from its catch block, and run
 * reports code -1 with the exception's toString text to onFail.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class PostFailureTask implements Runnable {
    private DataCallback callback;
    private Exception exception;
    private PostTask postTask;

    static {
        fixHelper.fixfunc(new int[]{219, 220});
    }

    PostFailureTask(PostTask postTask, Exception exception, DataCallback callback) {
        this.postTask = postTask;
        this.exception = exception;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFail(-1, exception.toString());
    }
}
