/*
 * Reports a change in gamepad state as a state code, an action and a device type. When built from
 * a StateInputEvent, it also keeps the device name and the device id that the mapping lookup uses.
 */
package com.prirevo.gamepad.sdk.event;

import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;
import com.prirevo.gamepad.sdk.input.impl.GamepadNumberDistributor;

public class StateEvent extends BaseEvent {
    GamepadDeviceType mDevType;
    StateCode mState;
    StateAction mAction;
    String mName;
    String mDeviceId;

    /**
     * This constructor leaves name and device id null, so getGamepadName returns null and
     * getMappingGamepadNum looks up a null id.
     */
    public StateEvent(long eventTime, GamepadNumber number, StateCode stateCode, StateAction action,
            GamepadDeviceType devType) {
        super(eventTime, number);
        this.mState = stateCode;
        this.mAction = action;
        this.mDevType = devType;
    }

    public StateEvent(GamepadNumber number, StateInputEvent event) {
        this(event.getEventTime(), number, event.getState(), event.getAction(), event.getDeviceType());
        // Set after the delegating constructor call, because Java requires that call to come
        // first.
        this.mName = event.getDeviceName();
        this.mDeviceId = event.getDeviceId();
    }

    public final GamepadDeviceType getDeviceType() {
        return mDevType;
    }

    public final StateCode getState() {
        return mState;
    }

    public final StateAction getAction() {
        return mAction;
    }

    public final String getGamepadName() {
        return mName;
    }

    /**
     * The number that GamepadNumberDistributor holds for this event's device, or null.
     */
    public final GamepadNumber getMappingGamepadNum() {
        // The result comes from this lookup on each call, not from the number passed to the
        // constructor.
        return GamepadNumberDistributor.getMappingNumber(mDeviceId);
    }
}
