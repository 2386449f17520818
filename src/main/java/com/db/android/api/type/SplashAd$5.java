package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Key listener on the splash view that hands every key event to BaseAd.onAdKey, which acts only
  * on key-down of OK, Enter, Menu or Back.
  */
 class SplashAd$5 implements android.view.View.OnKeyListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{611, 612});
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return outer.onAdKey(v, keyCode, event);
    }
    SplashAd$5(SplashAd  s){
        outer = s;
    }
    SplashAd  outer;
}
