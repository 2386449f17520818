/*
 * Static entry points that hand out the gamepad implementations: a device object from
 * GamepadDeviceImpl.createInstance and the device manager from
 * GamepadDeviceManagerImpl.getInstance, each typed as its interface.
 */
package com.prirevo.gamepad.sdk.input;

import android.content.Context;

import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.input.impl.GamepadDeviceImpl;
import com.prirevo.gamepad.sdk.input.impl.GamepadDeviceManagerImpl;

/**
 * Factory for create all gamepad related object such as GamepadDevice and GamepadDeviceManager.
 */
public class InputObjectFactory {

    public static GamepadDevice createGamepadDevice(String deviceId, GamepadNumber number, String name, GamepadDeviceType type) {

        return GamepadDeviceImpl.createInstance(deviceId, number, name, type);
    }

    /**
     * Passes the context straight through; which manager instance comes back is decided by
     * GamepadDeviceManagerImpl.getInstance.
     */
    public static GamepadDeviceManager getInstance(Context context) {

        return GamepadDeviceManagerImpl.getInstance(context);
    }
}
