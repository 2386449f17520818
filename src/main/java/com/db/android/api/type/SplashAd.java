package com.db.android.api.type;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

import java.util.List;

/**
 * Both constructors are public and run BaseAd() implicitly, which creates mHandler.
 */
public class SplashAd extends BaseAd{
    private int mVideoLength;
    /**
     * These counters are public and mutable, so any caller can change them between calls.
     */
    public  int showTime;
    public  int perShowTime;
    public int picIndex;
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
    public native void open();
    @Override
    public native void open(boolean isGoHome);
    public SplashAd(Activity context){
    }
    public SplashAd(Activity context,ViewGroup parent){
    }
    @Override
    public native void initView(int option);
     
    @Override
    public native void getDataFromNet();
    
    @Override
    public native void getFromLoc();
    
    @Override
    public native void postDataToNet();
    
    
    /**
     * 加载网络请求的图片数据
     */
    @Override
    public native void loadData();
    @Override
    public native void onClear();
    
    @Override
    public native void handleCmd(Message msg);
    
    
    /**
     * Among the ad types here, only this class overrides the OK-key handler.
     */
    @Override
    public native boolean onKeyOkDown(View view, int keyCode, KeyEvent event);
   
    @Override
    public native boolean onKeyMenuDown(View view, int keyCode, KeyEvent event);
    
    
}
