package com.db.android.api.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.ImageCallback;

 /**
  * Image callback with no entity of its own. Any per-image state has to come from outer.
  */
 class ScreenAd$1 extends ImageCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2621, 2622, 2623});
    }

    @Override
    public native void onImageSuccess(String url, ImageView imageView, Bitmap pic);

    @Override
    public native void onFail(int statusCode, String msg);
    
    ScreenAd$1(ScreenAd p) {
        outer = p;
	}
	ScreenAd outer;

}
