/*
 * An input monitor that runs as a Runnable, lets listeners register and unregister, and reports or
 * ends its running state.
 */
package com.prirevo.gamepad.sdk.input;

public interface GamepadDeviceLocalMonitor extends Runnable {

    void registerListener(GamepadDeviceInputListener listener);

    void unregisterListener(GamepadDeviceInputListener listener);

    boolean isRunning();

    void stop();
}
