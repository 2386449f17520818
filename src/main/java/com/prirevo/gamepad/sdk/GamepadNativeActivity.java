/*
 * Routes a NativeActivity's lifecycle and input callbacks through a WrapActivity built in the
 * constructor with this activity. Create and resume call super first and then the wrapper, while
 * pause and destroy call the wrapper first and then super. Each input override returns true when
 * the wrapper reports the event handled, and only otherwise passes it to the superclass.
 */
package com.prirevo.gamepad.sdk;

import android.app.NativeActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * NativeActivity counterpart of GamepadActivity, with the same eight overrides and the same
 * wrapper setup.
 */
public class GamepadNativeActivity extends NativeActivity {

	private WrapActivity wrap;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{1128, 1129, 1130, 1131, 1132, 1133, 1134, 1135, 1136});
	}

	public GamepadNativeActivity() {
		wrap = new WrapActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrap.onCreate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrap.onResume();
	}

	@Override
	protected void onPause() {
		wrap.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		wrap.onDestroy();
		super.onDestroy();
	}

	/**
	 * Because || short-circuits, super never sees an event the wrapper has consumed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return wrap.onKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return wrap.onKeyEvent(event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return wrap.onKeyEvent(event) || super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return wrap.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
	}
}
