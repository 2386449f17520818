package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

 class SplashAd$2 implements MediaPlayer.OnPreparedListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{722, 723});
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration is in milliseconds, so 15500 gives 15; the video's length becomes both the
        // total and the per-picture time.
        outer.showTime = outer.perShowTime = SplashAd.setVideoLength(outer, mp.getDuration() / 1000);
        mp.start();
        // Playback starts before the show report and the countdown, which counts the video's
        // seconds down to AD_END.
        outer.postDataToNet();
        outer.startShow(outer.showTime);
    }

    SplashAd$2(SplashAd  s){
        outer = s;
    }
    SplashAd  outer;
}
