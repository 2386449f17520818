package com.prirevo.gamepad.sdk.constant;

/**
 * Axes, by their index into a device's axis table: Android's MotionEvent axis numbers for the
 * sticks and triggers, 20/21 for the raw stick values and 30/31 for the digital hat.
 */
public enum AxisCode {
    AXIS_X(0), AXIS_Y(1), AXIS_Z(11), AXIS_RZ(14), AXIS_LTRIGGER(17), AXIS_RTRIGGER(18),
    RAW_AXIS_X(20), RAW_AXIS_Y(21), AXIS_HAT_X(30), AXIS_HAT_Y(31);

    private final int code;

    AxisCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
