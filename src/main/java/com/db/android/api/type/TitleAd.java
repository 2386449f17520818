package com.db.android.api.type;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.ui.factory.ViewConfig;

import java.util.List;

/**
 * Only the three-argument constructor is public. Both constructors pass their arguments on to
 * BaseAd's, which create mHandler.
 */
public class TitleAd extends BaseAd{
	 private int mVideoLength;
	    /**
	     * Public and mutable, so any caller can change it between calls.
	     */
	    public  int showTime;
	    
	    private   List<String> urls;
	    /**
	     * 视频监听
	     */
	    private MediaPlayer.OnCompletionListener onCompletionListener;
	    private MediaPlayer.OnPreparedListener mOnPreparedListener;
	    private MediaPlayer.OnErrorListener mOnErrorListener;

	    static {
	        // binds the native method bodies at class load
	        fixHelper.fixfunc(new int[]{1297, 1298, 1299, 1300, 1301, 1302, 1303, 1304, 1305, 1306, 1307, 1308});
	    }

	    private TitleAd(Activity mContext){
	        super(mContext);
	        mAdType = 5; // the ad server's number for title ads
	    }
	    
	    public TitleAd(Activity mContext,RelativeLayout viewParent,ViewConfig config){
	        super(mContext, viewParent);
	        mAdType = 5;
	        this.config = config;
	    }
	    @Override
	    public native void open(boolean isGoHome);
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
	    @Override
	    public native void open();
	    /**
	     * Declared here rather than in BaseAd, so callers need a TitleAd reference.
	     */
	    public native void resize();
	   
	    
}
