/*
 * Runs on HttpManager's executor to fetch url into a file inside the folder path. It then posts
 * one result to the main-thread handler: FileSaveTask on success, or DownloadFailureTask when any
 * step throws. The callback therefore always runs on the UI thread.
 */
package com.db.android.api.http;

import android.os.Handler;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

final class DownloadTask implements Runnable {
    private HttpManager manager;
    private String url;
    private String path;
    private DataCallback callback;

    static {
        fixHelper.fixfunc(new int[]{1729, 1730});
    }

    DownloadTask(HttpManager manager, String url, String path, DataCallback callback) {
        this.manager = manager;
        this.url = url;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Handler handler = HttpManager.getHandler(manager);
        try {
            // mkdirs creates any missing parent folders and just returns false when the folder
            // already exists, so repeated downloads into one folder go on.
            new File(path).mkdirs();
            File file = new File(path, new File(new URL(url).getPath()).getName());
            // FileOutputStream replaces any existing file with that name; copy closes both streams
            // once the body is written.
            HttpManager.copy(HttpManager.open(manager, url).getInputStream(), new FileOutputStream(file));
            handler.post(new FileSaveTask(this, callback, url, file));
        } catch (Exception e) {
            handler.post(new DownloadFailureTask(this, e, callback));
        }
    }
}
