/*
 * Picture callback for a pause ad. On success it sets the bitmap, sends the show report and marks
 * the ad open directly instead of through startShow, so no countdown runs and the ad stays until
 * it is closed. On failure it posts NO_AD_MESSAGE.
 */
package com.db.android.api.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.ImageCallback;
import com.db.android.api.entity.InfoEntity;

 class PauseAd$1 extends ImageCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2231, 2232, 2233});
    }

    @Override
    public void onImageSuccess(String url, ImageView imageView, Bitmap pic) {
        // onClear sets mAdView to null, so a picture that arrives late is neither drawn nor
        // reported.
        if (outer.mAdView == null) {
            return; // closed before its picture came
        }
        imageView.setImageBitmap(pic);
        outer.postDataToNet();
        outer.isShowing = true;
        outer.mListener.onAdOpened(false);
    }

    @Override
    public void onFail(int statusCode, String msg) {
        if (outer.mAdView != null) { // else the ad is gone
            outer.mHandler.sendEmptyMessage(BaseAd.NO_AD_MESSAGE);
        }
    }
    
   
    private InfoEntity entity;
	PauseAd$1(PauseAd p,InfoEntity entity) {
    	this.outer = p;
		this.entity = entity;
	}
	PauseAd outer;
	
}
