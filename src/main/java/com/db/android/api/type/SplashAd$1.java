package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

 /**
  * Completion listener for a splash video. When playback finishes it posts AD_END, so the listener
  * hears the end when the video does, whatever the countdown shows.
  */
 class SplashAd$1 implements MediaPlayer.OnCompletionListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{760, 761});
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        outer.mHandler.sendEmptyMessage(BaseAd.AD_END);
    }
    
    SplashAd$1(SplashAd  s){
       outer =  s;
    }

    
   SplashAd  outer;
}
