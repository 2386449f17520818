package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

 /**
  * Completion listener for a title video. When playback finishes it posts AD_END, so the listener
  * hears the end when the video does, whatever the countdown shows.
  */
 class TitleAd$1 implements MediaPlayer.OnCompletionListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{718, 719});
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        outer.mHandler.sendEmptyMessage(BaseAd.AD_END);
    }
    
    TitleAd$1(TitleAd  s){
        outer =  s;
    }

    
   TitleAd  outer;
}
