package com.prirevo.gamepad.sdk.constant;

public enum GamepadDeviceType {
    BLUETOOTH_HID, USB_OTG
}
