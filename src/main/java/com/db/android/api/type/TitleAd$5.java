package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Key listener on the title ad's view that hands every key event to BaseAd.onAdKey, which acts
  * only on key-down of OK, Enter, Menu or Back.
  */
 class TitleAd$5 implements android.view.View.OnKeyListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{94, 95});
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return outer.onAdKey(v, keyCode, event);
    }
    TitleAd$5(TitleAd  s){
        outer = s;
    }
    TitleAd  outer;
}
