package com.db.android.api.type;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.callback.ImageCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.factory.AdProvider;
import com.db.android.api.http.HttpManager;
import com.db.android.api.inter.AdControl;
import com.db.android.api.listener.AdListener;
import com.db.android.api.retry.RetryScheduler;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.view.BaseAdView;
import com.db.android.api.view.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for every ad type in this package: the machinery that every type shares.
 */
public class BaseAd implements AdProvider,AdControl{
	/**
	 * Public static final ints are inlined into callers when they compile, so changing a value
	 * means rebuilding every dependent.
	 */
	public static final int FORBIDDEN_TIME = 1200;
	public static final int NO_AD_MESSAGE = -1;
	public static final int AD_EXIT = -2;
	public static final int AD_END = 0;
	
	protected long openTime; //上次打开广告的时间
	
	/**
	 * Every constructor sets this, including the BaseAd() that a subclass constructor may run
	 * implicitly, so it is never null after construction.
	 */
	protected Handler mHandler;
	protected Activity mContext;
	protected int mModel;
	protected boolean isShowing;
	protected BaseAdView mAdView;
	protected ViewConfig config;
	protected AdListener mListener = new AdListener();
	protected String adId;
	protected ViewGroup mViewParent; //此值可为空
	protected int mAdType; //广告类型
	protected String mAdmediaurl;
	protected boolean isAutoRemove;
	/**
	 * The manifest's <meta-data> naming the ad server's base URL (ending in "/").
	 */
	public static final String SERVER_URL = "com.db.android.api.SERVER_URL";
	protected List<InfoEntity> mInfos = new ArrayList<InfoEntity>(); //广告的各项
	
	static {
		// binds the native method bodies at class load
		fixHelper.fixfunc(new int[]{989, 990, 991, 992, 993, 994, 995, 996, 997, 998, 999, 1000, 1001, 1002, 1003, 1004,
				1005, 1006, 1007});
	}
	
	public BaseAd(){
		// The no-argument Handler constructor binds to the calling thread's Looper and throws if
		// that thread has none. Ads must be built on a Looper thread such as the main thread.
		this.mHandler = new BaseAd$MyHandler(this);
	}
	public BaseAd(Activity context){
		this.mHandler = new BaseAd$MyHandler(this);
		this.mContext = context;
	}
	public BaseAd(Activity context,ViewGroup parent){
		this.mHandler = new BaseAd$MyHandler(this);
		this.mContext = context;
		this.mViewParent = parent;
	}
	
	public void setmModel(int model){
		this.mModel = model;
	}
	
	public void setConfig(ViewConfig config){
		this.config = config;
	}
	
	/**
	 * 从缓存去获取广告数据
	 */
	@Override
	public void getFromLoc(){
		mInfos = new ArrayList<InfoEntity>();
		try {
			JSONArray items = new JSONArray(mContext.getSharedPreferences("db_ad", Context.MODE_PRIVATE).getString("ad" + mAdType, "[]"));
			for (int i = 0; i < items.length(); i++) {
				mInfos.add(new InfoEntity(items.getJSONObject(i)));
			}
		} catch (JSONException e) {
			mInfos.clear();
		}
		if (mInfos.isEmpty()) {
			mHandler.sendEmptyMessage(NO_AD_MESSAGE);
			return;
		}
		adId = mInfos.get(0).getSpace();
		loadData();
	}
	
	/**
	 * 从服务器获取广告数据
	 */
	@Override
	public void getDataFromNet(){
		// BaseAd has no reader of the server's answer (each type has its own): the local copy
		getFromLoc();
	}
	
	@Override
	public void postDataToNet(){
		// the monitor URLs of the items; each type reports to the server with its own answer reader
		for (InfoEntity entity : mInfos) {
			for (String url : entity.getMonitors()) {
				RetryScheduler.post(mContext, url);
			}
		}
	}
	
	@Override
	public BaseAdView generateAd(int option){
		BaseAdView view = new BaseAdView(mContext);
		view.getImageView().setScaleType(mModel == 0 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
		view.setFocusable(true);
		return view;
	}
	
	@Override
	public void handleCmd(Message msg){
		switch (msg.what) {
		case NO_AD_MESSAGE:
			onClear();
			mListener.onAdCloseed(adId, NO_AD_MESSAGE);
			break;
		case AD_EXIT:
			onClear();
			mListener.onAdKeyDownExit();
			mListener.onAdCloseed(adId, AD_EXIT);
			break;
		case AD_END:
			if (isAutoRemove) {
				onClear();
			}
			mListener.onAdScreenEnd(adId, AD_END);
			mListener.onAdCloseed(adId, AD_END);
			break;
		default: // the seconds left
			mAdView.setCount(msg.what);
			mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
		}
	}
	
	@Override
	public void initView(int option){
		mAdView = generateAd(option);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		applyConfig(params);
		ViewGroup parent = mViewParent != null ? mViewParent : (ViewGroup) mContext.findViewById(android.R.id.content);
		parent.addView(mAdView, params);
		mAdView.requestFocus();
	}
	
	@Override
	public void loadData(){
		initView(mInfos.get(0).getType());
	}
	
	@Override
	public void onClear(){
		mHandler.removeCallbacksAndMessages(null);
		isShowing = false;
		if (mAdView != null) {
			mAdView.release();
			if (mAdView.getParent() != null) {
				((ViewGroup) mAdView.getParent()).removeView(mAdView);
			}
			mAdView = null;
		}
	}
	
	@Override
	public void open(){
		open(true);
	}
	
	@Override
	public void open(boolean isGoHome){
		long now = System.currentTimeMillis();
		if (now - openTime < FORBIDDEN_TIME) {
			return;
		}
		openTime = now;
		isAutoRemove = isGoHome;
		RetryScheduler.flushPending(mContext); // the monitor reports kept from earlier ads go again
		getDataFromNet();
	}
	
	@Override
	public boolean onKeyOkDown(View view,int keyCode, KeyEvent event){
		InfoEntity entity = shownItem();
		mListener.onAdClick();
		postData(entity, "click", new DataCallback() {
			public void onSuccess(String url, String res) {}
			public void onFail(int statusCode, String msg) { Log.w("BaseAd", "click report failed: " + msg); }
		});
		return true;
	}
	
	/**
	 * The item on screen: the one item that the type shows.
	 */
	protected InfoEntity shownItem(){
		return mInfos.get(0);
	}
	
	@Override
	public boolean onKeyMenuDown(View view,int keyCode, KeyEvent event){
		return false;
	}
	
	@Override
	public boolean onKeyBackDown(View view,int keyCode, KeyEvent event){
		mHandler.sendEmptyMessage(AD_EXIT);
		return true;
	}
	
	/**
	 * The ad view's key listener: a key press goes to onKeyOkDown, onKeyMenuDown or onKeyBackDown.
	 */
	boolean onAdKey(View v, int keyCode, KeyEvent event){
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return onKeyOkDown(v, keyCode, event);
		case KeyEvent.KEYCODE_MENU:
			return onKeyMenuDown(v, keyCode, event);
		case KeyEvent.KEYCODE_BACK:
			return onKeyBackDown(v, keyCode, event);
		}
		return false;
	}

	public void setmListener(AdListener listener){
		this.mListener = listener;
	}

	/**
	 * Places and sizes the ad view by config, if there is one (else it fills its parent).
	 */
	protected void applyConfig(ViewGroup.MarginLayoutParams params){
		if (config != null) {
			params.width = config.getWidth();
			params.height = config.getHeight();
			params.leftMargin = config.getX();
			params.topMargin = config.getY();
		}
	}

	/**
	 * The ad server's base URL, from the app's manifest <meta-data> SERVER_URL.
	 */
	protected String getServerUrl(){
		try {
			return mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(SERVER_URL);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Asks the ad server for this type's ads (GET ad?type=mAdType); the callback reads the answer.
	 */
	protected void requestData(DataCallback callback){
		HttpManager.getInstance(mContext).get(getServerUrl() + "ad?type=" + mAdType, callback);
	}

	/**
	 * Keeps the server's answer as the local copy that getFromLoc() reads.
	 */
	protected void keepData(String res){
		mContext.getSharedPreferences("db_ad", Context.MODE_PRIVATE).edit().putString("ad" + mAdType, res).apply();
	}

	/**
	 * Puts the item's picture on the ad view and tells the callback: from the app's cache, else
	 * downloaded into it.
	 */
	protected void loadImage(InfoEntity entity, ImageCallback callback){
		File folder = new File(mContext.getCacheDir(), "ad" + Integer.toHexString(entity.getUrl().hashCode()));
		ImageLoader loader = new ImageLoader(mAdView.getImageView(), callback);
		File[] files = folder.listFiles();
		if (files != null && files.length > 0) {
			loader.onSuccess(entity.getUrl(), files[0].getPath());
			return;
		}
		HttpManager.getInstance(mContext).download(entity.getUrl(), folder.getPath(), loader);
	}

	/**
	 * Tells the ad server what happened to an item (POST report: id, space, type, event); when it
	 * is "show", the item's monitor URLs go too, retried while they fail.
	 */
	protected void postData(InfoEntity entity, String event, DataCallback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", entity.getId());
		params.put("space", entity.getSpace());
		params.put("type", String.valueOf(mAdType));
		params.put("event", event);
		HttpManager.getInstance(mContext).post(getServerUrl() + "report", params, callback);
		if (event.equals("show")) {
			for (String url : entity.getMonitors()) {
				RetryScheduler.post(mContext, url);
			}
		}
	}

	/**
	 * The ad is on screen: the listener hears it and the count of the seconds left starts.
	 */
	protected void startShow(int seconds){
		isShowing = true;
		mListener.onAdOpened(false);
		mHandler.sendEmptyMessage(seconds);
	}

}
