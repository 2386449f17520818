package com.prirevo.gamepad.sdk;

import com.ali.fixHelper;

/**
 * Switches selecting between alternative implementations of the gamepad
 * framework.
 */
public class Configs {

	public static boolean USE_JNI;
	public static boolean USE_HIDDEVICE_LOCAL_MONITOR;

	/**
	 * Runs from the static block, so class load sets JNI off and the local HID monitor on.
	 */
	static void initDefaults() {
		USE_JNI = false;
		USE_HIDDEVICE_LOCAL_MONITOR = true;
	}
	
	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{1739, 1});
		initDefaults();
	}

}
