package com.db.android.api.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.db.android.api.factory.AdProvider;
import com.db.android.api.inter.AdControl;
import com.db.android.api.listener.AdListener;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.view.BaseAdView;

/**
 * Base for every ad type in this package. Its behavior methods are native, and the static block
 * binds them.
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
	 * Every constructor sets this, including the BaseAd() that each subclass constructor runs
	 * implicitly, so it is never null after construction.
	 */
	protected Handler mHandler;
	protected Activity mContext;
	protected int mModel;
	protected boolean isShowing;
	protected BaseAdView mAdView;
	protected ViewConfig config;
	protected AdListener mListener;
	protected String adId;
	protected ViewGroup mViewParent; //此值可为空
	protected int mAdType; //广告类型
	protected String mAdmediaurl;
	protected boolean isAutoRemove;
	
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
	
	public native void setmModel(int model);
	
	public native void setConfig(ViewConfig config);
	
	/**
	 * 从缓存去获取广告数据
	 */
	@Override
	public native void getFromLoc();
	
	/**
	 * 从服务器获取广告数据
	 */
	@Override
	public native void getDataFromNet();
	
	@Override
	public native void postDataToNet();
	
	@Override
	public native BaseAdView generateAd(int option);
	
	@Override
	public native void handleCmd(Message msg);
	
	@Override
	public native void initView(int option);
	
	@Override
	public native void loadData();
	
	@Override
	public native void onClear();
	
	@Override
	public native void open();
	
	@Override
	public native void open(boolean isGoHome);
	
	@Override
	public native boolean onKeyOkDown(View view,int keyCode, KeyEvent event);
	
	@Override
	public native boolean onKeyMenuDown(View view,int keyCode, KeyEvent event);
	
	@Override
	public native boolean onKeyBackDown(View view,int keyCode, KeyEvent event);
	
	public native void setmListener(AdListener listener);

}
