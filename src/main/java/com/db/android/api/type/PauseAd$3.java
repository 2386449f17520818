/*
 * Receives the result of a pause ad's show report to the ad server. Both outcomes are only logged
 * with the item's id, and a failed report is not sent again here.
 */
package com.db.android.api.type;

import android.util.Log;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;

 class PauseAd$3 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{957, 958, 959});
    }

    @Override
    public void onSuccess(String url, String res) {
        Log.d("PauseAd", "reported " + entity.getId());
    }

    @Override
    public void onFail(int statusCode, String msg) {
        Log.w("PauseAd", "report of " + entity.getId() + " failed: " + statusCode + " " + msg);
    }
    
    /**
     * The reported item, held by reference, so a later getFromLoc that replaces mInfos does not
     * change it.
     */
    private InfoEntity entity;
	PauseAd$3(PauseAd p, InfoEntity entity) {
        this.entity = entity;
        outer = p;
	}
	PauseAd outer;

}
