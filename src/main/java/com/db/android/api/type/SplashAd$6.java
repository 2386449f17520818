package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Click listener on the splash view: a click counts as an OK press, so SplashAd.onKeyOkDown
  * reports a click on the item at picIndex.
  */
 class SplashAd$6 implements View.OnClickListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{576, 577});
    }

    @Override
    public void onClick(View v) {
        outer.onKeyOkDown(v, KeyEvent.KEYCODE_DPAD_CENTER, null);
    }
    SplashAd$6(SplashAd  s){
        outer = s;
    }
    SplashAd   outer;
}
