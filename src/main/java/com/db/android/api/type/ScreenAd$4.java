package com.db.android.api.type;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

/**
 * Data callback with no entity. It holds the ScreenAd strongly until released.
 */
class ScreenAd$4 extends DataCallback {

	static {
		// binds the native method bodies at class load
		fixHelper.fixfunc(new int[]{2555, 2556, 2557});
	}

	@Override
	public void onSuccess(String url, String res) {
		outer.keepData(res);
		outer.getFromLoc();
	}
	
	@Override
	public void onFail(int statusCode, String msg) {
		outer.getFromLoc(); // the server is out of reach: the local copy
	}
	
	ScreenAd$4(ScreenAd p) {
        outer = p;
	}
	ScreenAd outer;
	
}
