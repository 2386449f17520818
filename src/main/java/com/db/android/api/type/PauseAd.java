package com.db.android.api.type;

import android.app.Activity;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.ui.factory.ViewConfig;

import java.util.List;

/**
 * Only the three-argument constructor is public. Every constructor passes its arguments on to
 * BaseAd's, which create mHandler.
 */
public class PauseAd extends BaseAd{
    private   List<String> urls;
    /**
     * The server's answer that open() waits for; close() forgets it, so a late one shows nothing.
     */
    PauseAd$2 answer;

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{786, 787, 788, 789, 790, 791, 792, 793, 794, 795, 796, 797, 798, 799});
    }

    @Override
    public void initView(int option) {
        super.initView(option); // placed by the ViewConfig
    }
    
    private PauseAd(Activity mContext){
        super(mContext);
        mAdType = 4; // the ad server's number for pause ads
    }
    private PauseAd(Activity mContext,RelativeLayout viewParent){
        super(mContext, viewParent);
        mAdType = 4;
    }
    
    public PauseAd(Activity mContext,RelativeLayout viewParent,ViewConfig config){
       
        super(mContext, viewParent);
        mAdType = 4;
        this.config = config;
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
    public void postDataToNet() {
        InfoEntity entity = mInfos.get(0);
        postData(entity, "show", new PauseAd$3(this, entity));
    }
    
    @Override
    public void getDataFromNet() {
        requestData(answer = new PauseAd$2(this));
    }
    /**
     * 加载网络请求的图片数据
     */
    @Override
    public void loadData() {
        super.loadData();
        loadImage(mInfos.get(0), new PauseAd$1(this, mInfos.get(0)));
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
        if (msg.what == AD_END) { // close(): the pause ad leaves, whatever open() was told
            onClear();
            mListener.onAdCloseed(adId, AD_END);
            return;
        }
        super.handleCmd(msg);
    }
    /**
     * Declared here rather than in BaseAd, so it can only be called through a PauseAd reference.
     */
    public void close() {
        answer = null;
        mHandler.sendEmptyMessage(AD_END);
    }

    @Override
    public boolean onKeyMenuDown(View view, int keyCode, KeyEvent event) {
        return false; // the game's menu key, not the ad's
    }

    
}
