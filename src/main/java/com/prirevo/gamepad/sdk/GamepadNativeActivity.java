package com.prirevo.gamepad.sdk;

import android.app.NativeActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * NativeActivity counterpart of GamepadActivity, with the same eight native overrides and the same
 * wrapper setup.
 */
public class GamepadNativeActivity extends NativeActivity {

	private WrapActivity wrap;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{1128, 1129, 1130, 1131, 1132, 1133, 1134, 1135, 1136});
	}

	public GamepadNativeActivity() {
		// Created in the constructor, so it exists before onCreate or any input callback runs.
		wrap = new WrapActivity(this);
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onResume();

	@Override
	protected native void onPause();

	@Override
	protected native void onDestroy();

	@Override
	public native boolean dispatchKeyEvent(KeyEvent event);

	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);

	@Override
	public native boolean onKeyUp(int keyCode, KeyEvent event);

	@Override
	public native boolean onGenericMotionEvent(MotionEvent event);
}
