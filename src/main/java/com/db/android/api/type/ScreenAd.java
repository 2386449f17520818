/*
 * Shows a full-screen ad (server type 2) that plays its items one after another. loadData starts
 * at the first entry, and each picture's callback posts that entry's showTime countdown. When a
 * countdown reaches AD_END, handleCmd moves to the next entry instead of ending, until the last
 * entry ends the ad through BaseAd. Clicks and touches report the current entry, and the Menu key
 * is consumed.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;

import java.util.List;

/**
 * Both constructors pass their arguments on to BaseAd's, which create mHandler.
 */
public class ScreenAd extends BaseAd{
    /**
     * Seconds for the current entry, replaced by each entry's own showTime as the ad moves on.
     */
    public  int showTime;
    /**
     * Index in mData of the entry on screen, from 0 to mData.size() - 1.
     */
    public int picIndex;
    
    private   List<String> urls;
    /**
     * The list being played: the same list object mInfos held at loadData. A later getFromLoc
     * gives mInfos a new list and leaves this one as it was.
     */
    List<InfoEntity> mData;
    /**
     * The entry on screen. The picture callback reports it as shown, and shownItem returns it for
     * click reports.
     */
    InfoEntity entry;

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{1094, 1095, 1096, 1097, 1098, 1099, 1100, 1101, 1102, 1103, 1104, 1105});
    }

    public ScreenAd(Activity mContext,ViewGroup viewParent){
        super(mContext, viewParent);
        mAdType = 2; // the ad server's number for screen ads
    }
    public ScreenAd(Activity mContext){
        super(mContext);
        mAdType = 2;
    }
    
    @Override
    public void open(boolean isGoHome) {
        super.open(isGoHome);
    }
    
    @Override
    public void getFromLoc() {
        super.getFromLoc();
    }
    
    @Override
    public void getDataFromNet() {
        requestData(new ScreenAd$4(this));
    }
    
    @Override
    public void initView(int option) {
        super.initView(option);
        mAdView.setOnKeyListener(new ScreenAd$2(this));
        mAdView.setOnTouchListener(new ScreenAd$3(this));
    }
    
    /**
     * 加载网络请求的图片数据
     */
    @Override
    public void loadData() {
        mData = mInfos;
        picIndex = 0;
        entry = mData.get(0);
        showTime = entry.getShowTime();
        // super.loadData builds mAdView, with its type taken from the first item, and must run
        // before loadImage draws into it.
        super.loadData();
        loadImage(entry, new ScreenAd$1(this));
    }
    
    @Override
    public void onClear() {
        super.onClear();
    }
    
    @Override
    public void open() {
        open(true);
    }
    @Override
    public void handleCmd(Message msg) {
        // each picture shows for its own showTime, then the next one
        if (msg.what == AD_END && picIndex < mData.size() - 1) {
            // Example with showTimes 5, 3, 4: after 5 s AD_END moves to index 1 with showTime 3,
            // and after 3 more s to index 2. At index 2 the condition fails and BaseAd ends the
            // ad. No message is queued while the next picture loads, so the count waits for its
            // callback.
            picIndex++;
            entry = mData.get(picIndex);
            showTime = entry.getShowTime();
            loadImage(entry, new ScreenAd$1(this));
            return;
        }
        super.handleCmd(msg);
    }
    @Override
    protected InfoEntity shownItem() {
        return entry; // the current picture
    }
    @Override
    public boolean onKeyMenuDown(View view, int keyCode, KeyEvent event) {
        return true; // the screen ad keeps the screen
    }
	/**
	 * Sends the show report for entity; because the event is "show", postData also queues its
	 * monitor URLs with RetryScheduler.
	 */
	public void postDatatoNet(InfoEntity entity) {
		postData(entity, "show", new ScreenAd$5(this, entity));
	}
    
}
