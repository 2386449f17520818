/*
 * Holds the event time and gamepad number that the axis, button and state events extend it with.
 */
package com.prirevo.gamepad.sdk.event;

import com.prirevo.gamepad.sdk.constant.GamepadNumber;

public class BaseEvent {
    long mEventTime;
    GamepadNumber mGamepadNumber;

    public BaseEvent(long eventTime, GamepadNumber number) {
        this.mEventTime = eventTime;
        this.mGamepadNumber = number;
    }

    /**
     * Gets the gamepad number associated with this event.
     */
    public final int getGamepadNumber() {
        // A null number reads as GamepadNumber.INVALID instead of throwing.
        return mGamepadNumber == null ? GamepadNumber.INVALID : mGamepadNumber.getValue();
    }

    public final long getEventTime() {
        return mEventTime;
    }
}
