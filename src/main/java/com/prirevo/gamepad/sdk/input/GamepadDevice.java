package com.prirevo.gamepad.sdk.input;

import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.ButtonAction;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;
import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

/**
 * Represents a gamepad that reports its axes, buttons and states.
 */
public interface GamepadDevice {

    GamepadNumber getNumber();

    /**
     * Gets a a gamepad name.
     * @return a non-localized name that identifies this input device.
     */
    String getName();

    /**
     * Gets a a gamepad id.
     * @return Gamepad id.
     */
    String getDeviceId();

    /**
     * @return InputDevice id.
     */
    int getInputDeviceId();

    /**
     * Gets gamepad device type.
     * @return Gamepad device type.
     */
    GamepadDeviceType getDeviceType();

    /**
     * Gets the current value of an axis.
     * @param axisCode Target axis code.
     * @return Axis value.
     */
    float getAxis(AxisCode axisCode);

    /**
     * Gets the current action of a button.
     * @param buttonCode Target button code.
     * @return Button action.
     */
    ButtonAction getButton(ButtonCode buttonCode);

    /**
     * Gets the current action for the given state code.
     */
    StateAction getState(StateCode stateCode);

    /**
     * The update methods take incoming input events, one per kind. The getters above read this
     * device's current axis, button and state values.
     */
    void updateAxis(AxisInputEvent event);

    void updateButton(ButtonInputEvent event);

    void updateState(StateInputEvent event);

    /**
     * Reads a per-button flag that resetButtonUp clears.
     */
    boolean getButtonUp(ButtonCode buttonCode);

    void resetButtonUp();

    /**
     * Returns the device to its initial state.
     */
    void reset();

}
