/*
 * Contract for the gamepad manager. It covers lifecycle (init, exit, pause, resume),
 * GamepadListener registration, blocking of connections, lookup of connected devices by id or by
 * number, and queries on button state.
 */
package com.prirevo.gamepad.sdk.input;

import com.prirevo.gamepad.sdk.GamepadListener;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.ServiceMode;

/**
 * Manages connected gamepads.
 */
public interface GamepadDeviceManager {

    void init();

    void exit();

    /**
     * Returns the listener through which raw input events reach the manager.
     */
    GamepadDeviceInputListener getGamepadEventInjectInterface();

    ServiceMode getServiceMode();

    void addListener(GamepadListener listener);

    void removeListener(GamepadListener listener);

    void removeListeners();

    boolean getBlockConnections();

    void setBlockConnections(boolean block);

    void pause();

    void resume();

    GamepadDevice getGamepadDevice(String deviceId);

    /**
     * Gets the gamepad with the given number.
     */
    GamepadDevice getGamepadDevice(GamepadNumber gamepadNumber);

    /**
     * Gets count of connected gamepad.
     */
    int countGamepads();

    /**
     * Gets all connected gamepad names.
     */
    String[] getGamepadNames();

    void resetGamepadsButtonUpCached();

    boolean isAnyButtonDown(GamepadNumber gamepadNumber);

}
