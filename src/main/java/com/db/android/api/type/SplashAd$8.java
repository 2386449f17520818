package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

 /**
  * Data callback with no entity, unlike SplashAd$9. It holds the ad strongly until released.
  */
 class SplashAd$8 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2173, 2174, 2175});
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
    SplashAd$8(SplashAd  s){
        outer = s;
    }
    SplashAd  outer;
}
