package com.prirevo.gamepad.sdk.constant;

public enum ServiceMode {
    CLIENT_MODE, MASTER_MODE
}
