package com.prirevo.gamepad.sdk.constant;

public enum ActivityState {
}
