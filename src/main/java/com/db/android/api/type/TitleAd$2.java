package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

 class TitleAd$2 implements MediaPlayer.OnPreparedListener {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{670, 671});
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration is in milliseconds, so 9800 gives 9; this replaces the item's showTime with
        // the video's own length.
        outer.showTime = TitleAd.setVideoLength(outer, mp.getDuration() / 1000);
        mp.start();
        // Playback starts before the show report and the countdown.
        outer.postDataToNet();
        outer.startShow(outer.showTime);
    }

    TitleAd$2(TitleAd  s){
        outer = s;
    }
    TitleAd  outer;
}
