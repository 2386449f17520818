/*
 * Shows a title ad (server type 5), placed by a ViewConfig inside the given RelativeLayout, with
 * one item: a picture for showTime seconds or a video for its own length. open() goes through the
 * server request to getFromLoc and loadData, which builds the view and starts either the picture
 * load or playVideo. The callbacks then report the show and start BaseAd's countdown. resize()
 * reapplies the config to a view already on screen.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.ui.factory.ViewConfig;

import java.io.IOException;
import java.util.List;

/**
 * Only the three-argument constructor is public. Both constructors pass their arguments on to
 * BaseAd's, which create mHandler.
 */
public class TitleAd extends BaseAd{
	 private int mVideoLength;
	    /**
	     * Seconds on screen, taken from the first item in loadData. For a video, the prepared
	     * listener replaces it with the video's length.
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

	    /**
	     * Leaves config null, so applyConfig keeps the view filling its parent.
	     */
	    private TitleAd(Activity mContext){
	        super(mContext);
	        mAdType = 5; // the ad server's number for title ads
	    }
	    
	    public TitleAd(Activity mContext,RelativeLayout viewParent,ViewConfig config){
	        super(mContext, viewParent);
	        mAdType = 5;
	        // Set before any initView, so applyConfig uses it when the view is added.
	        this.config = config;
	    }
	    @Override
	    public void open(boolean isGoHome) {
	        super.open(isGoHome);
	    }
	    @Override
	    public void initView(int option) {
	        super.initView(option); // placed by the ViewConfig
	        mAdView.setOnKeyListener(new TitleAd$5(this));
	        mAdView.setOnClickListener(new TitleAd$6(this));
	        mAdView.setOnTouchListener(new TitleAd$7(this));
	    }
	     
	    @Override
	    public void getDataFromNet() {
	        requestData(new TitleAd$8(this));
	    }
	    
	    @Override
	    public void getFromLoc() {
	        super.getFromLoc();
	    }
	    
	    @Override
	    public void postDataToNet() {
	        InfoEntity entity = mInfos.get(0);
	        postData(entity, "show", new TitleAd$9(this, entity));
	    }
	    
	    
	    /**
	     * 加载网络请求的图片数据
	     */
	    @Override
	    public void loadData() {
	        InfoEntity entity = mInfos.get(0);
	        showTime = entity.getShowTime();
	        // super.loadData creates mAdView through initView, which both loadImage and playVideo
	        // need, so it must come first.
	        super.loadData();
	        // Only the first item is shown; its type picks between a picture and a video.
	        if (entity.getType() != InfoEntity.VIDEO) {
	            loadImage(entity, new TitleAd$4(this, entity));
	            return;
	        }
	        onCompletionListener = new TitleAd$1(this);
	        mOnPreparedListener = new TitleAd$2(this);
	        mOnErrorListener = new TitleAd$3(this);
	        try {
	            mAdView.playVideo(entity.getUrl(), onCompletionListener, mOnPreparedListener, mOnErrorListener);
	        } catch (IOException e) {
	            Log.w("TitleAd", e);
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
	        // No title-specific steps: after open(false), AD_END tells the listener but leaves the
	        // view up.
	        super.handleCmd(msg);
	    }
	    @Override
	    public void open() {
	        open(true);
	    }
	    /**
	     * Puts the view at the config's current size and margins, for use after setConfig or a
	     * change to the config. Does nothing once the ad is cleared.
	     */
	    public void resize() {
	        if (mAdView == null) {
	            return;
	        }
	        // initView added the view with MarginLayoutParams, and a parent that converts them
	        // keeps a MarginLayoutParams subtype, so the cast holds.
	        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAdView.getLayoutParams();
	        applyConfig(params);
	        // Setting the params again makes the view lay out anew with the new size and margins.
	        mAdView.setLayoutParams(params);
	    }

	    /**
	     * Stores the length and returns it, so the prepared listener sets mVideoLength and
	     * showTime in one expression.
	     */
	    static int setVideoLength(TitleAd t, int length) {
	        return t.mVideoLength = length;
	    }
	   
	    
}
