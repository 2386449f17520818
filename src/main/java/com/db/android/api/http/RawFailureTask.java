/*
 * Carries an error from RawGetTask back to the main thread. run reports code -1 with the
 * exception's toString text to the callback's onFail.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class RawFailureTask implements Runnable {
    private DataCallback callback;
    private Exception exception;
    private RawGetTask rawGetTask;

    static {
        fixHelper.fixfunc(new int[]{1635, 1636});
    }

    RawFailureTask(RawGetTask rawGetTask, Exception exception, DataCallback callback) {
        this.rawGetTask = rawGetTask;
        this.exception = exception;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFail(-1, exception.toString());
    }
}
