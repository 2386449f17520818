/*
 * Shows a popup ad (server type 3). open() runs through BaseAd to getDataFromNet, which asks the
 * server and, answered or not, reads the local copy through getFromLoc. loadData then takes the
 * first item's showTime, builds the view and fetches its picture, and the picture's callback
 * starts the countdown. Without a ViewConfig the view is a picture-sized box centred in the
 * parent.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;

import java.util.List;

public class PopupAd extends BaseAd{
	 /**
	  * Seconds the popup stays on screen, taken from the first item in loadData and read by the
	  * picture callback.
	  */
	 public  int showTime;
	    private   List<String> urls;

	    static {
	        // binds the native method bodies at class load
	        fixHelper.fixfunc(new int[]{860, 861, 862, 863, 864, 865, 866, 867, 868, 869, 870});
	    }

	    /**
	     * Runs BaseAd() implicitly, which sets only mHandler, so mContext stays null and mAdType
	     * stays 0.
	     */
	    private PopupAd(Activity mContext){
	    }
	    
	    public PopupAd(Activity mContext,RelativeLayout viewParent){
	        super(mContext,viewParent);
	        mAdType = 3; // the ad server's number for popup ads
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
	        postData(entity, "show", new PopupAd$4(this, entity));
	    }
	    
	    @Override
	    public void getDataFromNet() {
	        requestData(new PopupAd$3(this));
	    }
	    /**
	     * 加载网络请求的图片数据
	     */
	    @Override
	    public void loadData() {
	        // mInfos is not empty here, because getFromLoc returns before loadData when the list
	        // is empty.
	        InfoEntity entity = mInfos.get(0);
	        showTime = entity.getShowTime();
	        // super.loadData builds mAdView through initView and must run before loadImage, which
	        // draws into mAdView's image view.
	        super.loadData();
	        loadImage(entity, new PopupAd$1(this, entity));
	    }
	    
	    /**
	     * 初始化弹窗
	     */
	    @Override
	    public void initView(int option) {
	        super.initView(option);
	        if (config == null) { // a box of the picture's size in the middle of the parent
	            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
	                    RelativeLayout.LayoutParams.WRAP_CONTENT);
	            params.addRule(RelativeLayout.CENTER_IN_PARENT);
	            mAdView.setLayoutParams(params);
	        }
	        // Set once the view exists; the base has already given it focus, so key presses come
	        // here.
	        mAdView.setOnKeyListener(new PopupAd$2(this));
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
	        // No popup-specific steps: after open(false), isAutoRemove is false, so AD_END tells
	        // the listener but leaves the view up.
	        super.handleCmd(msg);
	    }
	    
}
