/*
 * Delivers a finished download on the main thread. run hands the callback the requested url and
 * the saved file's absolute path through onSuccess. DownloadTask creates it only after the copy
 * finished without an exception.
 */
package com.db.android.api.http;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.io.File;

final class FileSaveTask implements Runnable {
    private DataCallback callback;
    private String url;
    private DownloadTask downloadTask;
    private File file;

    static {
        fixHelper.fixfunc(new int[]{1987, 1988});
    }

    FileSaveTask(DownloadTask downloadTask, DataCallback callback, String url, File file) {
        this.downloadTask = downloadTask;
        this.callback = callback;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void run() {
        callback.onSuccess(url, file.getAbsolutePath());
    }
}
