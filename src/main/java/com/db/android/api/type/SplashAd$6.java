package com.db.android.api.type;

import android.view.View;

import com.ali.fixHelper;

 /**
  * Click listener that holds the SplashAd strongly while it stays registered on a view.
  */
 class SplashAd$6 implements View.OnClickListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{576, 577});
    }

    @Override
    public native void onClick(View v);
    SplashAd$6(SplashAd  s){
        outer = s;
    }
    SplashAd   outer;
}
