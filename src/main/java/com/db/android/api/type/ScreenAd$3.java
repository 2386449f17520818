package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Touch listener on the screen ad's view. Each finger lift counts as an OK press, which ScreenAd
  * reports as a click on the current entry with a null key event. Returning true consumes every
  * touch.
  */
 class ScreenAd$3 implements android.view.View.OnTouchListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2463, 2464});
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outer.onKeyOkDown(v, KeyEvent.KEYCODE_DPAD_CENTER, null);
        }
        return true;
    }
    
    ScreenAd$3(ScreenAd p) {
        outer = p;
    }
	ScreenAd outer;

}
