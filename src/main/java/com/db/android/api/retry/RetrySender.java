/*
 * Makes one attempt at a stored request. send opens a connection with 5 s connect and 10 s read
 * timeouts, treats any 2xx status as success, and passes the outcome to RetryManager.handleResult.
 * That call deletes the entity or saves it with one more attempt counted.
 */
package com.db.android.api.retry;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.entity.DescriptorEntity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 用于缓存请求的发送
 */
public final class RetrySender {
    private DescriptorEntity entity;
    private static int CONNECT_TIMEOUT_MS = 5000;
    private static int READ_TIMEOUT_MS = 10000;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{2878, 2879, 2880, 2881});
    }

    public RetrySender(Context context, DescriptorEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    public final void send() {
        boolean success = false;
        try {
            HttpURLConnection conn = openConnection();
            // getResponseCode is the call that actually sends the request. Integer division maps
            // 200–299 to 2, so 204 succeeds while 301 or 404 count as failures.
            success = conn.getResponseCode() / 100 == 2;
            conn.disconnect();
        } catch (Exception e) {
        }
        // Any exception, such as a malformed url or a timeout, leaves success false, so that
        // attempt is recorded as another failure.
        RetryManager.getInstance(context).handleResult(entity, success);
    }

    private URL getURL() throws MalformedURLException {
        return new URL(entity.getUrl());
    }

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) getURL().openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
        conn.setReadTimeout(READ_TIMEOUT_MS);
        return conn;
    }


}
