/*
 * Key listener on the popup's view that hands every key event to BaseAd.onAdKey, which acts only
 * on key-down of OK, Enter, Menu or Back.
 */
package com.db.android.api.type;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

 class PopupAd$2 implements android.view.View.OnKeyListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2949, 2950});
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return outer.onAdKey(v, keyCode, event);
    }
    PopupAd$2(PopupAd p) {
        outer = p;
    }
    
    PopupAd outer;
}
