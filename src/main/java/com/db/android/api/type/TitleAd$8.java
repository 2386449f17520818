package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

 /**
  * Data callback with no entity, unlike TitleAd$9. It holds the ad strongly until released.
  */
 class TitleAd$8 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{461, 462, 463});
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
    TitleAd$8(TitleAd  s){
        outer = s;
    }
    TitleAd  outer;
}
