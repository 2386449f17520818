package com.db.android.api.type;

import android.app.Activity;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.ui.factory.ViewConfig;

import java.util.List;

/**
 * Only the three-argument constructor is public. Every constructor passes its arguments on to
 * BaseAd's, which create mHandler.
 */
public class PauseAd extends BaseAd{
    private   List<String> urls;

    static {
        // binds the native method bodies at class load
        fixHelper.fixfunc(new int[]{786, 787, 788, 789, 790, 791, 792, 793, 794, 795, 796, 797, 798, 799});
    }

    @Override
    public native void initView(int option);
    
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
    public native void open(boolean isGoHome);
   
    @Override
    public native void getFromLoc();
    
    @Override
    public native void postDataToNet();
    
    @Override
    public native void getDataFromNet();
    /**
     * 加载网络请求的图片数据
     */
    @Override
    public native void loadData();
    @Override
    public native void onClear();
    @Override
    public native void open();
    @Override
    public native void handleCmd(Message msg);
    /**
     * Declared here rather than in BaseAd, so it can only be called through a PauseAd reference.
     */
    public native void close();

    @Override
    public native boolean onKeyMenuDown(View view, int keyCode, KeyEvent event);

    
}
