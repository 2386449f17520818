/*
 * Picture callback for each entry of a screen ad. On success it sets the bitmap, reports the
 * current entry as shown and posts that entry's showTime countdown. For the first picture it goes
 * through startShow, which marks the ad open and tells the listener; later pictures only post a
 * new countdown.
 */
package com.db.android.api.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.ImageCallback;

 class ScreenAd$1 extends ImageCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2621, 2622, 2623});
    }

    @Override
    public void onImageSuccess(String url, ImageView imageView, Bitmap pic) {
        if (outer.mAdView == null) {
            return; // the ad is gone
        }
        imageView.setImageBitmap(pic);
        outer.postDatatoNet(outer.entry);
        if (outer.isShowing) {
            outer.mHandler.sendEmptyMessage(outer.showTime);
        } else {
            outer.startShow(outer.showTime);
        }
    }

    @Override
    public void onFail(int statusCode, String msg) {
        // a later picture that fails is passed over
        if (outer.mAdView != null) {
            // A failure before anything showed means no ad. A later failure posts AD_END, which
            // lets ScreenAd.handleCmd move to the next entry, or end the ad after the last one.
            outer.mHandler.sendEmptyMessage(outer.isShowing ? BaseAd.AD_END : BaseAd.NO_AD_MESSAGE);
        }
    }
    
    ScreenAd$1(ScreenAd p) {
        outer = p;
	}
	ScreenAd outer;

}
