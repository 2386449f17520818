package com.db.android.api.type;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

import java.util.List;

/**
 * Only the two-argument constructor is public, and only that one forwards context and parent to
 * BaseAd.
 */
public class PopupAd extends BaseAd{
	 /**
	  * Public and mutable, so any caller can change it between calls.
	  */
	 public  int showTime;
	    private   List<String> urls;

	    static {
	        // binds the native method bodies at class load
	        fixHelper.fixfunc(new int[]{860, 861, 862, 863, 864, 865, 866, 867, 868, 869, 870});
	    }

	    /**
	     * Runs BaseAd() implicitly, which creates mHandler but sets neither mContext nor
	     * mViewParent.
	     */
	    private PopupAd(Activity mContext){
	    }
	    
	    public PopupAd(Activity mContext,RelativeLayout viewParent){
	        super(mContext,viewParent);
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
	    
	    /**
	     * 初始化弹窗
	     */
	    @Override
	    public native void initView(int option);
	    
	    @Override
	    public native void onClear();
	    @Override
	    public native void open();
	    @Override
	    public native void handleCmd(Message msg);
	    
}
