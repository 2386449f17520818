/*
 * Default AdBaseListener. Each callback only writes a debug log line under the tag "AdListener"
 * with the event name and any arguments, and subclasses override the events they need.
 */
package com.db.android.api.listener;

import android.util.Log;

import com.ali.fixHelper;

/**
 * The default listener: it logs what happened; an app overrides what it needs.
 */
public class AdListener implements AdBaseListener {
    private static final String TAG = "AdListener";

    static {
        fixHelper.fixfunc(new int[]{847, 848, 849, 850, 851, 852, 853});
    }

    public AdListener() {
    }

    @Override
    public void onAdOpened(boolean isReward) {
        Log.d(TAG, "onAdOpened " + isReward);
    }

    @Override
    public void onAdScreenEnd(String adSpaceid, int eventType) {
        // For example, onAdScreenEnd("s1", 2) logs "onAdScreenEnd s1 2".
        Log.d(TAG, "onAdScreenEnd " + adSpaceid + " " + eventType);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdCloseed() {
        Log.d(TAG, "onAdCloseed");
    }

    @Override
    public void onAdKeyDownExit() {
        Log.d(TAG, "onAdKeyDownExit");
    }

    @Override
    public void onAdCloseed(String adSpaceid, int eventType) {
        Log.d(TAG, "onAdCloseed " + adSpaceid + " " + eventType);
    }
}
