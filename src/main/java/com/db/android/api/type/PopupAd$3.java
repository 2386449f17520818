package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

 /**
  * Data callback with no entity. It keeps the PopupAd reachable until the callback is released.
  */
 class PopupAd$3 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2902, 2903, 2904});
    }

    @Override
    public void onSuccess(String url, String res) {
        outer.keepData(res);
        outer.getFromLoc();
    }

    @Override
    public void onFail(int statusCode, String msg) {
        outer.getFromLoc(); // the server is out of reach: the local copy
    }
    
    
    PopupAd$3(PopupAd p) {
        outer = p;
	}
	PopupAd outer;

}
