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
    public  int showTime;
    public int picIndex;
    
    private   List<String> urls;
    /**
     * Package-private, unlike urls, so the ScreenAd$ classes can read these through outer.
     */
    List<InfoEntity> mData;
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
    public native void open(boolean isGoHome);
    
    @Override
    public native void getFromLoc();
    
    @Override
    public native void getDataFromNet();
    
    @Override
    public native void initView(int option);
    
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
    @Override
    public native boolean onKeyMenuDown(View view, int keyCode, KeyEvent event);
	/**
	 * This is not an override. Its name differs in case from postDataToNet() and it takes an
	 * entity, so postDataToNet() here is the inherited one.
	 */
	public native void postDatatoNet(InfoEntity entity);
    
}
