/*
 * Reports a failed download to the caller. DownloadTask posts it to the main-thread handler, and
 * run passes code -1 and the exception's toString text to the callback's onFail.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class DownloadFailureTask implements Runnable {
    private DataCallback callback;
    private Exception exception;
    private DownloadTask downloadTask;

    static {
        fixHelper.fixfunc(new int[]{2004, 2005});
    }

    DownloadFailureTask(DownloadTask downloadTask, Exception exception, DataCallback callback) {
        this.downloadTask = downloadTask;
        this.exception = exception;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFail(-1, exception.toString());
    }
}
