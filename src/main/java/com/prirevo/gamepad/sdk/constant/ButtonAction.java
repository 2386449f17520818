package com.prirevo.gamepad.sdk.constant;

public enum ButtonAction {
    BTN_ACTION_DOWN, BTN_ACTION_UP
}
