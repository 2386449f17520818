package com.prirevo.gamepad.sdk.constant;

public enum StateCode {
    STATE_CONNECTION
}
