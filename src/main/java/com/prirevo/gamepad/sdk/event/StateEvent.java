package com.prirevo.gamepad.sdk.event;

import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;

/**
 * A state change on one gamepad, reported together with the device type.
 */
public class StateEvent extends BaseEvent {
    GamepadDeviceType mDevType;
    StateCode mState;
    StateAction mAction;

    /**
     * The state code comes before the action here, while ButtonEvent takes the action before the
     * code.
     */
    public StateEvent(long eventTime, GamepadNumber number, StateCode stateCode, StateAction action,
            GamepadDeviceType devType) {
        super(eventTime, number);
    }

    public final GamepadDeviceType getDeviceType() {
        return null;
    }

    public final StateCode getState() {
        return null;
    }

    public final StateAction getAction() {
        return null;
    }
}
