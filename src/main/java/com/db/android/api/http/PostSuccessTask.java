/*
 * Reports a POST whose reply body was empty. run calls onSuccess with the url, read through
 * PostTask.getUrl, and an empty string as data.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class PostSuccessTask implements Runnable {
    private DataCallback callback;
    private PostTask postTask;

    static {
        fixHelper.fixfunc(new int[]{494, 495});
    }

    PostSuccessTask(PostTask postTask, DataCallback callback) {
        this.postTask = postTask;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(PostTask.getUrl(postTask), "");
    }
}
