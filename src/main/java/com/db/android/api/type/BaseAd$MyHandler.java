/*
 * Passes each message sent to an ad's handler to that ad's handleCmd, on the looper of the thread
 * that built the ad. It holds the ad only weakly, so queued or delayed messages do not keep the ad
 * reachable.
 */
package com.db.android.api.type;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.db.android.api.inter.AdControl;

import java.lang.ref.WeakReference;

 class BaseAd$MyHandler extends Handler {

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{2553, 2554});
    }
    
    public BaseAd$MyHandler(AdControl adControl) {
        mWeakReference = new WeakReference<AdControl>(adControl);
    }

    @Override
    public void handleMessage(Message msg) {
        AdControl adControl = mWeakReference.get();
        // Once the ad has been collected, any message still queued is dropped.
        if (adControl != null) {
            adControl.handleCmd(msg);
        }
    }

    WeakReference<AdControl> mWeakReference;
}
