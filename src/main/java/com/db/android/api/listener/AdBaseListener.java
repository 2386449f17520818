package com.db.android.api.listener;

/**
 * What an app hears of an ad.
 */
public interface AdBaseListener {

    void onAdOpened(boolean isReward);

    void onAdScreenEnd(String adSpaceid, int eventType);

    void onAdClick();

    void onAdCloseed();

    void onAdKeyDownExit();

    void onAdCloseed(String adSpaceid, int eventType);
}
