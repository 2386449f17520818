/*
 * Receives the result of a title ad's show report to the ad server. Both outcomes are only logged
 * with the item's id, and a failed report is not sent again here.
 */
package com.db.android.api.type;

import android.util.Log;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.entity.InfoEntity;

 class TitleAd$9 extends DataCallback {
    /**
     * The reported item, held by reference, so a later getFromLoc that replaces mInfos does not
     * change it.
     */
    private InfoEntity entity;

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{378, 379, 380});
    }

    @Override
    public void onSuccess(String url, String res) {
        Log.d("TitleAd", "reported " + entity.getId());
    }

    @Override
    public void onFail(int statusCode, String msg) {
        Log.w("TitleAd", "report of " + entity.getId() + " failed: " + statusCode + " " + msg);
    }
    TitleAd$9(TitleAd  s,InfoEntity e){
       this.entity = e;
       outer = s;
    }
    TitleAd  outer;
}
