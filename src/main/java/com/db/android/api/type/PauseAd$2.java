package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

 /**
  * Data callback with no entity of its own. It reaches ad state only through outer, which it holds
  * strongly.
  */
 class PauseAd$2 extends DataCallback {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{986, 987, 988});
    }

    @Override
    public void onSuccess(String url, String res) {
        outer.keepData(res);
        if (outer.answer == this) { // else the ad was closed before it came
            outer.getFromLoc();
        }
    }

    @Override
    public void onFail(int statusCode, String msg) {
        if (outer.answer == this) {
            outer.getFromLoc(); // the server is out of reach: the local copy
        }
    }
    PauseAd$2(PauseAd p) {
        outer = p;
    }
    PauseAd outer;
   

}
