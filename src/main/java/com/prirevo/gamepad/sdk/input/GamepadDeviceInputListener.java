/*
 * Callback for the three kinds of raw input event, axis, button and state, each delivered through
 * its own method.
 */
package com.prirevo.gamepad.sdk.input;

import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

/**
 * Input events listener.
 */
public interface GamepadDeviceInputListener {
    void onAxisInputEvent(AxisInputEvent event);

    void onButtonInputEvent(ButtonInputEvent event);

    void onStateInputEvent(StateInputEvent event);
}
