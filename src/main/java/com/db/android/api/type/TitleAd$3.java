package com.db.android.api.type;

import android.media.MediaPlayer;

import com.ali.fixHelper;

 /**
  * Error listener for a title video. An error before the ad showed posts NO_AD_MESSAGE, and one
  * during playback posts AD_END.
  */
 class TitleAd$3 implements MediaPlayer.OnErrorListener {

	static {
		// binds the native method bodies at class load
		fixHelper.fixfunc(new int[]{206, 207});
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		outer.mHandler.sendEmptyMessage(outer.isShowing ? BaseAd.AD_END : BaseAd.NO_AD_MESSAGE);
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener.
		return true;
	}

	TitleAd$3(TitleAd  s){
		outer = s;
	}
	TitleAd  outer;
}
