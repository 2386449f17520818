package com.db.android.api.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The outcome of loading an ad's picture into its view.
 */
public abstract class ImageCallback {

    public abstract void onImageSuccess(String url, ImageView imageView, Bitmap bitmap);

    public abstract void onFail(int statusCode, String msg);
}
