/*
 * Receives the result of a popup ad's show report to the ad server. Both outcomes are only logged
 * with the item's id, and a failed report is not sent again here.
 */
package com.db.android.api.type;

import android.util.Log;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;

 class PopupAd$4 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2875, 2876, 2877});
    }

    @Override
    public void onSuccess(String url, String res) {
        Log.d("PopupAd", "reported " + entity.getId());
    }

    @Override
    public void onFail(int statusCode, String msg) {
        Log.w("PopupAd", "report of " + entity.getId() + " failed: " + statusCode + " " + msg);
    }
    
    /**
     * The reported item, held by reference, so a later getFromLoc that replaces mInfos does not
     * change it.
     */
    private InfoEntity entity;
    PopupAd$4(PopupAd p, InfoEntity entity) {
        this.entity = entity;
        outer = p;
	}
	PopupAd outer;

}
