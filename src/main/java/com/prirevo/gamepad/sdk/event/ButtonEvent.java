/*
 * Carries one button change: which button, with which action, at what time and for which gamepad.
 */
package com.prirevo.gamepad.sdk.event;

import com.prirevo.gamepad.sdk.constant.ButtonAction;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;

public class ButtonEvent extends BaseEvent {
    ButtonCode mCode;
    ButtonAction mAction;

    public ButtonEvent(long eventTime, GamepadNumber number, ButtonAction action, ButtonCode code) {
        super(eventTime, number);
        this.mAction = action;
        this.mCode = code;
    }

    public ButtonEvent(GamepadNumber number, ButtonInputEvent event) {
        // Time, action and button code are copied out of the input event; only the gamepad number
        // comes from the caller.
        this(event.getEventTime(), number, event.getAction(), event.getButtonCode());
    }

    public final ButtonAction getAction() {
        return mAction;
    }

    public final ButtonCode getButtonCode() {
        return mCode;
    }
}
