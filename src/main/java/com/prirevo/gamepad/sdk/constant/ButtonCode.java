package com.prirevo.gamepad.sdk.constant;

import android.view.KeyEvent;

/**
 * Gamepad buttons, on Android's KeyEvent key codes.
 */
public enum ButtonCode {
    BUTTON_A(KeyEvent.KEYCODE_BUTTON_A), BUTTON_B(KeyEvent.KEYCODE_BUTTON_B),
    BUTTON_X(KeyEvent.KEYCODE_BUTTON_X), BUTTON_Y(KeyEvent.KEYCODE_BUTTON_Y),
    BUTTON_L1(KeyEvent.KEYCODE_BUTTON_L1), BUTTON_R1(KeyEvent.KEYCODE_BUTTON_R1),
    BUTTON_L2(KeyEvent.KEYCODE_BUTTON_L2), BUTTON_R2(KeyEvent.KEYCODE_BUTTON_R2),
    BUTTON_THUMBL(KeyEvent.KEYCODE_BUTTON_THUMBL), BUTTON_THUMBR(KeyEvent.KEYCODE_BUTTON_THUMBR),
    BUTTON_START(KeyEvent.KEYCODE_BUTTON_START), BUTTON_SELECT(KeyEvent.KEYCODE_BUTTON_SELECT);

    private final int code;

    ButtonCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
