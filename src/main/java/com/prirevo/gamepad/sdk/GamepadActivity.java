package com.prirevo.gamepad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * Every lifecycle, key and joystick-motion override here hands its gamepad work to the WrapActivity.
 */
public class GamepadActivity extends Activity {

	private WrapActivity wrap;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{2853, 2854, 2855, 2856, 2857, 2858, 2859, 2860, 2861});
	}

	public GamepadActivity() {
		// Built in the constructor, so the wrapper exists before onCreate and every event
		// callback.
		wrap = new WrapActivity(this);
	}

	/**
	 * OnCreate implement
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrap.onCreate();
	}

	/**
	 * Resume implement
	 */
	@Override
	protected void onResume() {
		super.onResume();
		wrap.onResume();
	}

	/**
	 * Pause implement
	 */
	@Override
	protected void onPause() {
		wrap.onPause();
		super.onPause();
	}

	/**
	 * Destroy implement
	 */
	@Override
	protected void onDestroy() {
		wrap.onDestroy();
		super.onDestroy();
	}

	/**
	 * Button event dispatch
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return wrap.onKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	/**
	 * onKeyDown implement
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return wrap.onKeyEvent(event) || super.onKeyDown(keyCode, event);
	}

	/**
	 * onKeyUp implement
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return wrap.onKeyEvent(event) || super.onKeyUp(keyCode, event);
	}

	/**
	 * Joystick axis event dispatch
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return wrap.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
	}
}
