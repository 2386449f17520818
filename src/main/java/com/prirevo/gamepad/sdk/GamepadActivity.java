package com.prirevo.gamepad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * Every lifecycle, key and joystick-motion override here is a native method.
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
	protected native void onCreate(Bundle savedInstanceState);

	/**
	 * Resume implement
	 */
	@Override
	protected native void onResume();

	/**
	 * Pause implement
	 */
	@Override
	protected native void onPause();

	/**
	 * Destroy implement
	 */
	@Override
	protected native void onDestroy();

	/**
	 * Button event dispatch
	 */
	@Override
	public native boolean dispatchKeyEvent(KeyEvent event);

	/**
	 * onKeyDown implement
	 */
	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);

	/**
	 * onKeyUp implement
	 */
	@Override
	public native boolean onKeyUp(int keyCode, KeyEvent event);

	/**
	 * Joystick axis event dispatch
	 */
	@Override
	public native boolean onGenericMotionEvent(MotionEvent event);
}
