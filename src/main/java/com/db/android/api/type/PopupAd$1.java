/*
 * Picture callback for a popup ad. On success it sets the bitmap, sends the show report and starts
 * the countdown of showTime seconds. On failure, unless the ad is already cleared, NO_AD_MESSAGE
 * clears it.
 */
package com.db.android.api.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.ImageCallback;
import com.db.android.api.entity.InfoEntity;

 class PopupAd$1 extends ImageCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2997, 2998, 2999});
    }

    @Override
    public void onImageSuccess(String url, ImageView imageView, Bitmap pic) {
        if (outer.mAdView == null) {
            return; // the ad is gone
        }
        imageView.setImageBitmap(pic);
        outer.postDataToNet();
        // startShow posts showTime, and BaseAd.handleCmd reposts one less each second: 5 shows 5,
        // 4, 3, 2, 1, then 0 is AD_END.
        outer.startShow(outer.showTime);
    }

    @Override
    public void onFail(int statusCode, String msg) {
        if (outer.mAdView != null) { // else the ad is gone
            outer.mHandler.sendEmptyMessage(BaseAd.NO_AD_MESSAGE);
        }
    }
    
    private InfoEntity entity;
    
    PopupAd$1(PopupAd p,InfoEntity entity) {
        outer = p;
		this.entity = entity;
	}
    
	PopupAd outer;
}
