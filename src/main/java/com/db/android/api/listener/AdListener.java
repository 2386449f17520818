package com.db.android.api.listener;

import com.ali.fixHelper;

public class AdListener implements AdBaseListener {
    static {
        fixHelper.fixfunc(new int[]{847, 848, 849, 850, 851, 852, 853});
    }

    public AdListener() {
    }

    @Override
    public native void onAdOpened(boolean isReward);

    @Override
    public native void onAdScreenEnd(String adSpaceid, int eventType);

    @Override
    public native void onAdClick();

    @Override
    public native void onAdCloseed();

    @Override
    public native void onAdKeyDownExit();

    @Override
    public native void onAdCloseed(String adSpaceid, int eventType);
}
