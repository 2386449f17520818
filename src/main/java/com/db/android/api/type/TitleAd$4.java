/*
 * Picture callback for a title ad. On success it sets the bitmap, sends the show report and starts
 * the countdown of showTime seconds. On failure, unless the ad is already cleared, NO_AD_MESSAGE
 * clears it.
 */
package com.db.android.api.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.ImageCallback;
import com.db.android.api.entity.InfoEntity;

 class TitleAd$4 extends ImageCallback {
    private InfoEntity entity;

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{147, 148, 149});
    }
    
    @Override
    public void onImageSuccess(String url, ImageView imageView, Bitmap bitmap) {
        // onClear sets mAdView to null, so a picture arriving after Back or after the end is
        // neither drawn nor reported.
        if (outer.mAdView == null) {
            return; // the ad is gone
        }
        imageView.setImageBitmap(bitmap);
        outer.postDataToNet();
        outer.startShow(outer.showTime);
    }

    @Override
    public void onFail(int statusCode, String msg) {
        if (outer.mAdView != null) { // else the ad is gone
            outer.mHandler.sendEmptyMessage(BaseAd.NO_AD_MESSAGE);
        }
    }
    
    TitleAd$4(TitleAd  s,InfoEntity entity){
       outer =  s;
       this.entity = entity;
    }
	TitleAd  outer;
    
}
