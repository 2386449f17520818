package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

 class SplashAd$2 implements MediaPlayer.OnPreparedListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{722, 723});
    }

    /**
     * Called once preparation finishes, the earliest point at which start() is valid.
     */
    @Override
    public native void onPrepared(MediaPlayer mp);

    SplashAd$2(SplashAd  s){
        outer = s;
    }
    SplashAd  outer;
}
