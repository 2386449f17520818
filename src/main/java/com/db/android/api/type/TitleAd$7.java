package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Touch listener on the title ad's view. Each finger lift counts as an OK press. Because it
  * returns true, the view's own touch handling does not run, so a tap is not also delivered to the
  * click listener.
  */
 class TitleAd$7 implements View.OnTouchListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{524, 525});
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outer.onKeyOkDown(v, KeyEvent.KEYCODE_DPAD_CENTER, null);
        }
        return true;
    }
    TitleAd$7(TitleAd  s){
        outer = s;
    }
    TitleAd  outer;
}
