/*
 * Carries a GET error back to the main thread. GetTask posts it from its catch block, and run
 * reports code -1 with the exception's toString text to onFail.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class GetFailureTask implements Runnable {
    private DataCallback callback;
    private Exception exception;
    private GetTask getTask;

    static {
        fixHelper.fixfunc(new int[]{39, 40});
    }

    GetFailureTask(GetTask getTask, Exception exception, DataCallback callback) {
        this.getTask = getTask;
        this.exception = exception;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFail(-1, exception.toString());
    }
}
