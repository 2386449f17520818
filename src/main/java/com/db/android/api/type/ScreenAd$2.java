package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Key listener on the screen ad's view that hands every key event to BaseAd.onAdKey, which acts
  * only on key-down of OK, Enter, Menu or Back.
  */
 class ScreenAd$2 implements android.view.View.OnKeyListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2640, 2641});
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return outer.onAdKey(v, keyCode, event);
    }
	ScreenAd$2(ScreenAd p) {
        outer = p;
    }
	ScreenAd outer;

}
