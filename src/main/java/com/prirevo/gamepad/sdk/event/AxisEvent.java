/*
 * Wraps a gamepad's axis readings in an event that stores each axis under its integer code in a
 * SparseArray of floats. Either constructor fills that array. The first pairs eight fixed values,
 * by position, with eight AxisCode constants. The second copies whatever parallel code and value
 * arrays an AxisInputEvent carries. Every getter looks up one code and falls back to 0 when that
 * code was never stored, so an axis that is absent reads the same as one that is centred.
 */
package com.prirevo.gamepad.sdk.event;

import android.util.SparseArray;

import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;

public class AxisEvent extends BaseEvent {
    SparseArray<Float> mAxis;

    public AxisEvent(long eventTime, GamepadNumber number, float rawX, float rawY, float x, float y, float z, float rz,
            float ltrigger, float rtrigger) {
        super(eventTime, number);
        mAxis = new SparseArray<Float>();
        // The codes and values arrays are parallel: index i of one pairs with index i of the
        // other, so index 2 stores x under AXIS_X. Adding an axis means adding to both arrays at
        // the same position.
        AxisCode[] codes = {AxisCode.RAW_AXIS_X, AxisCode.RAW_AXIS_Y, AxisCode.AXIS_X, AxisCode.AXIS_Y, AxisCode.AXIS_Z,
                AxisCode.AXIS_RZ, AxisCode.AXIS_LTRIGGER, AxisCode.AXIS_RTRIGGER};
        float[] values = {rawX, rawY, x, y, z, rz, ltrigger, rtrigger};
        for (int i = 0; i < codes.length; i++) {
            mAxis.put(codes[i].getCode(), values[i]);
        }
    }

    /**
     * Every axis that the input event carries, hats included.
     */
    public AxisEvent(GamepadNumber number, AxisInputEvent event) {
        super(event.getEventTime(), number);
        mAxis = new SparseArray<Float>();
        int[] codes = event.getAxisCodes();
        float[] values = event.getAxisValues();
        // The loop stops at the shorter array. With 5 codes and 4 values, the fifth code is left
        // out and later reads as 0. A repeated code keeps the value put last.
        for (int i = 0; i < codes.length && i < values.length; i++) {
            mAxis.put(codes[i], values[i]);
        }
    }

    public final float getAxisValue(AxisCode axisCode) {
        return getAxisValue(axisCode.getCode());
    }

    public final float getAxisValue(int axisCode) {
        // Returns 0f for any code that was not stored. For example, getHatX on an event built by
        // the first constructor returns 0, because that constructor stores no hat axes.
        return mAxis.get(axisCode, 0f);
    }

    public final float getX() {
        return getAxisValue(AxisCode.AXIS_X);
    }

    public final float getHatX() {
        return getAxisValue(AxisCode.AXIS_HAT_X);
    }

    public final float getRawX() {
        return getAxisValue(AxisCode.RAW_AXIS_X);
    }

    public final float getHatY() {
        return getAxisValue(AxisCode.AXIS_HAT_Y);
    }

    public final float getRawY() {
        return getAxisValue(AxisCode.RAW_AXIS_Y);
    }

    public final float getY() {
        return getAxisValue(AxisCode.AXIS_Y);
    }

    public final float getZ() {
        return getAxisValue(AxisCode.AXIS_Z);
    }

    public final float getRZ() {
        return getAxisValue(AxisCode.AXIS_RZ);
    }

    public final float getLTrigger() {
        return getAxisValue(AxisCode.AXIS_LTRIGGER);
    }

    public final float getRTrigger() {
        return getAxisValue(AxisCode.AXIS_RTRIGGER);
    }
}
