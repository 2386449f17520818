/*
 * Receives the result of a screen ad's show report for one entry. Both outcomes are only logged
 * with that entry's id, and a failed report is not sent again here.
 */
package com.db.android.api.type;

import android.util.Log;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;

 class ScreenAd$5 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2413, 2414, 2415});
    }

    @Override
    public void onSuccess(String url, String res) {
        Log.d("ScreenAd", "reported " + entry.getId());
    }
    
    @Override
    public void onFail(int statusCode, String msg) {
        Log.w("ScreenAd", "report of " + entry.getId() + " failed: " + statusCode + " " + msg);
    }
    /**
     * The entry being reported, kept so the log names it even after the ad has moved to the next
     * entry.
     */
    private InfoEntity entry;
	ScreenAd$5(ScreenAd p, InfoEntity entry) {
        this.entry = entry;
        outer = p;
	}
	ScreenAd outer;
}
