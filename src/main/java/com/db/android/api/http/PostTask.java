/*
 * Sends params as a URL-encoded form body in a POST on HttpManager's executor, then reads the
 * whole reply into memory. It posts one main-thread result: PostSuccessTask for an empty reply,
 * PostResultTask with its UTF-8 text otherwise, or PostFailureTask if anything throws, including
 * encoding the form.
 */
package com.db.android.api.http;

import android.os.Handler;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

final class PostTask implements Runnable {
    private HttpManager manager;
    private Map<String, String> params;
    private String url;
    private DataCallback callback;

    static {
        fixHelper.fixfunc(new int[]{595, 596});
    }

    PostTask(HttpManager manager, Map<String, String> params, String url, DataCallback callback) {
        this.manager = manager;
        this.params = params;
        this.url = url;
        this.callback = callback;
    }

    // Lets the result tasks reach the private url
    static String getUrl(PostTask task) {
        return task.url;
    }

    @Override
    public final void run() {
        Handler handler = HttpManager.getHandler(manager);
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The "&" goes only before the second and later pairs, and each key and value is
                // encoded on its own. For example, {"a b":"x&y"} becomes "a+b=x%26y".
                // String.valueOf turns a null key or value into the text "null", and an empty map
                // sends an empty body.
                form.append(form.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection conn = HttpManager.open(manager, url);
            // setDoOutput(true) must come before getOutputStream. It makes the connection send the
            // written bytes as a POST body.
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            // The request body is closed before getInputStream, so the full form is sent before
            // the reply is read.
            out.close();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            HttpManager.copy(conn.getInputStream(), body);
            handler.post(body.size() == 0 ? new PostSuccessTask(this, callback)
                    : new PostResultTask(this, callback, url, body.toString("UTF-8")));
        } catch (Exception e) {
            handler.post(new PostFailureTask(this, e, callback));
        }
    }
}
