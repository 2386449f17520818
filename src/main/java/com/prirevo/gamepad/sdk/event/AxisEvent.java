package com.prirevo.gamepad.sdk.event;

import android.util.SparseArray;

import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;

public class AxisEvent extends BaseEvent {
    SparseArray<Float> mAxis;

    /**
     * The constructor receives raw X/Y separately from the processed X/Y, Z, RZ and trigger
     * values.
     */
    public AxisEvent(long eventTime, GamepadNumber number, float rawX, float rawY, float x, float y, float z, float rz,
            float ltrigger, float rtrigger) {
        super(eventTime, number);
    }

    /**
     * There are two overloads so callers can pass either the AxisCode enum or a plain int axis
     * code.
     */
    public final float getAxisValue(AxisCode axisCode) {
        return 0f;
    }

    public final float getAxisValue(int axisCode) {
        return 0f;
    }

    public final float getX() {
        return 0f;
    }

    public final float getHatX() {
        return 0f;
    }

    public final float getRawX() {
        return 0f;
    }

    public final float getHatY() {
        return 0f;
    }

    public final float getRawY() {
        return 0f;
    }

    public final float getY() {
        return 0f;
    }

    public final float getZ() {
        return 0f;
    }

    public final float getRZ() {
        return 0f;
    }

    public final float getLTrigger() {
        return 0f;
    }

    public final float getRTrigger() {
        return 0f;
    }
}
