package com.prirevo.gamepad.sdk.constant;

public enum StateAction {
    ACTION_CONNECTED, ACTION_DISCONNECTED
}
