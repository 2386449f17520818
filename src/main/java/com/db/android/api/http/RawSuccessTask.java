/*
 * Reports a RawGetTask fetch that returned an empty body. run calls onSuccess with the url, read
 * through RawGetTask.getUrl, and "" as data.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class RawSuccessTask implements Runnable {
    private DataCallback callback;
    private RawGetTask rawGetTask;

    static {
        fixHelper.fixfunc(new int[]{1880, 1881});
    }

    RawSuccessTask(RawGetTask rawGetTask, DataCallback callback) {
        this.rawGetTask = rawGetTask;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(RawGetTask.getUrl(rawGetTask), "");
    }
}
