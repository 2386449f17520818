package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Click listener on the title ad's view: a click counts as an OK press, so BaseAd.onKeyOkDown
  * reports a click on the first item.
  */
 class TitleAd$6 implements View.OnClickListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{51, 52});
    }

    @Override
    public void onClick(View v) {
        outer.onKeyOkDown(v, KeyEvent.KEYCODE_DPAD_CENTER, null);
    }
    TitleAd$6(TitleAd  s){
        outer = s;
    }
    TitleAd   outer;
}
