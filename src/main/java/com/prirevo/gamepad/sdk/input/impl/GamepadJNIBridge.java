/*
 * Declares the native methods that push gamepad count, names, axis, button, device-info and state
 * updates into the native library. The static block loads that library only when Configs.USE_JNI
 * is set, and stopJNIBridge simply forwards to the native exit.
 */
package com.prirevo.gamepad.sdk.input.impl;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.Configs;

class GamepadJNIBridge {

    //java层的方法声明要和C++中的方法命进行对应
    public native void updateGamepadsCount(int gamepadsCount);

    public native void updateGamepadNames(String[] names);

    public native void updateAxis(int gamepad, int[] axis, float[] value);

    public native void updateButton(int gamepad, int button, int pressed);

    public native void updateGamepadDeviceInfo(int gamepad, int vendorId, int productId);

    public native void updateState(int gamepad, int stateId, int value);

    public native void resetButtonUpCached();

    public native void exit();

    void stopJNIBridge() {
        exit();
    }

    static {
        fixHelper.fixfunc(new int[]{2838, 1});
        // When USE_JNI is false the library is never loaded, so calling any of the native methods
        // would throw UnsatisfiedLinkError.
        if(Configs.USE_JNI) {
            System.loadLibrary("gamepad");
        }
    }

}
