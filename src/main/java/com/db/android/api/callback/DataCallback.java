package com.db.android.api.callback;

/**
 * The outcome of an HttpManager request: the body (or a saved file's path), or the failure.
 */
public abstract class DataCallback {

    public abstract void onSuccess(String url, String res);

    public abstract void onFail(int statusCode, String msg);
}
