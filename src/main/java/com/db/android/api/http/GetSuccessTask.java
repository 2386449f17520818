/*
 * Reports a GET that returned an empty body. run calls onSuccess with the url, read through
 * GetTask.getUrl, and an empty string as data.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class GetSuccessTask implements Runnable {
    private DataCallback callback;
    private GetTask getTask;

    static {
        fixHelper.fixfunc(new int[]{210, 211});
    }

    GetSuccessTask(GetTask getTask, DataCallback callback) {
        this.getTask = getTask;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(GetTask.getUrl(getTask), "");
    }
}
