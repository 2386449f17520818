/*
 * Shows a splash ad (server type 1) that plays either a video or a run of pictures, chosen by the
 * first item's type. A video's length comes from its prepared listener, and its completion posts
 * AD_END. Pictures share one countdown of perShowTime times the item count, and handleCmd loads
 * the next picture each time perShowTime seconds have passed. Clicks, touches and OK report the
 * item at picIndex, and Menu is consumed.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.util.Log;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;

import java.io.IOException;
import java.util.List;

/**
 * Both constructors are public and pass their arguments on to BaseAd's, which create mHandler.
 */
public class SplashAd extends BaseAd{
    /**
     * Video length in seconds, written through setVideoLength by the prepared listener.
     */
    private int mVideoLength;
    /**
     * Total seconds the countdown starts from: perShowTime times picNum for pictures, or the
     * video's length for a video.
     */
    public  int showTime;
    /**
     * Seconds each picture stays on screen. The first item's showTime is used for every picture.
     */
    public  int perShowTime;
    /**
     * Index in mInfos of the item on screen. The picture callback drops any picture that is not at
     * this index, and the reports read it.
     */
    public int picIndex;
    /**
     * Count of items, fixed in loadData; it multiplies perShowTime into showTime.
     */
    public int picNum;
    private   List<String> urls;
    /**
     * 视频监听
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810, 811, 812});
    }
    
    @Override
    public void open() {
        open(true);
    }
    @Override
    public void open(boolean isGoHome) {
        super.open(isGoHome);
    }
    public SplashAd(Activity context){
        super(context);
        mAdType = 1; // the ad server's number for splash ads
    }
    public SplashAd(Activity context,ViewGroup parent){
        super(context, parent);
        mAdType = 1;
    }
    @Override
    public void initView(int option) {
        // super.initView creates and adds mAdView, so the listeners can only be set after it.
        super.initView(option);
        mAdView.setOnKeyListener(new SplashAd$5(this));
        mAdView.setOnClickListener(new SplashAd$6(this));
        mAdView.setOnTouchListener(new SplashAd$7(this));
    }
     
    @Override
    public void getDataFromNet() {
        requestData(new SplashAd$8(this));
    }
    
    @Override
    public void getFromLoc() {
        super.getFromLoc();
    }
    
    @Override
    public void postDataToNet() {
        InfoEntity entity = mInfos.get(picIndex);
        postData(entity, "show", new SplashAd$9(this, entity));
    }
    
    
    /**
     * 加载网络请求的图片数据
     */
    @Override
    public void loadData() {
        picNum = mInfos.size();
        picIndex = 0;
        InfoEntity entity = mInfos.get(0);
        perShowTime = entity.getShowTime();
        // Example: three items whose first has showTime 4 give perShowTime 4 and showTime 12.
        showTime = perShowTime * picNum;
        super.loadData();
        // Only the first item's type is checked. A video plays alone, and otherwise every item is
        // loaded as a picture by handleCmd.
        if (entity.getType() != InfoEntity.VIDEO) {
            loadImage(entity, new SplashAd$4(this, entity));
            return;
        }
        // Built only for a video and handed to playVideo; they post to mHandler, so their effects
        // run in handleCmd.
        onCompletionListener = new SplashAd$1(this);
        mOnPreparedListener = new SplashAd$2(this);
        mOnErrorListener = new SplashAd$3(this);
        try {
            mAdView.playVideo(entity.getUrl(), onCompletionListener, mOnPreparedListener, mOnErrorListener);
        } catch (IOException e) {
            Log.w("SplashAd", e);
            // The ad never showed, so NO_AD_MESSAGE clears it and tells the listener it closed
            // with -1.
            mHandler.sendEmptyMessage(NO_AD_MESSAGE);
        }
    }
    @Override
    public void onClear() {
        super.onClear();
    }
    
    @Override
    public void handleCmd(Message msg) {
        // every perShowTime seconds the next picture
        if (msg.what > 0 && msg.what < showTime && (showTime - msg.what) % perShowTime == 0) {
            // With perShowTime 4 and showTime 12, picIndex becomes 1 at 8 and 2 at 4, while 12 and
            // 0 are excluded, so picIndex stays below picNum. For a video, perShowTime equals
            // showTime, so no value strictly between 0 and showTime matches and no picture loads;
            // the check on what > 0 also skips the modulo when the length is 0.
            picIndex++;
            loadImage(mInfos.get(picIndex), new SplashAd$4(this, mInfos.get(picIndex)));
        }
        super.handleCmd(msg);
    }
    
    
    @Override
    public boolean onKeyOkDown(View view, int keyCode, KeyEvent event) {
        // picIndex names the item on screen. The event is null when the press comes from a click
        // or a touch.
        InfoEntity entity = mInfos.get(picIndex);
        mListener.onAdClick();
        postData(entity, "click", new SplashAd$9(this, entity));
        return true;
    }
   
    @Override
    public boolean onKeyMenuDown(View view, int keyCode, KeyEvent event) {
        return true; // the splash keeps the screen
    }

    /**
     * Stores the length and returns it, so the prepared listener can set mVideoLength, showTime
     * and perShowTime in one expression.
     */
    static int setVideoLength(SplashAd s, int length) {
        return s.mVideoLength = length;
    }
    
    
}
