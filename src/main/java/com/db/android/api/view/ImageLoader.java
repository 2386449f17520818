package com.db.android.api.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.db.android.api.callback.DataCallback;
import com.db.android.api.callback.ImageCallback;

/**
 * Reads a downloaded ad picture and hands it, with the view it is for, to the ad's ImageCallback.
 */
public class ImageLoader extends DataCallback {
    private ImageView imageView;
    private ImageCallback callback;

    public ImageLoader(ImageView imageView, ImageCallback callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            callback.onFail(0, "not a picture: " + path);
        } else {
            callback.onImageSuccess(url, imageView, bitmap);
        }
    }

    @Override
    public void onFail(int statusCode, String msg) {
        callback.onFail(statusCode, msg);
    }
}
