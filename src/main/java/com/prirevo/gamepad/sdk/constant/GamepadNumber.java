package com.prirevo.gamepad.sdk.constant;

/**
 * The four gamepad slots, numbered 1..4. A pad may also hold a HID number, given by
 * GamepadNumberDistributor to Bluetooth HID and USB OTG devices.
 */
public enum GamepadNumber {
    First(1), Second(2), Third(3), Forth(4);

    /**
     * The number an event carries when it belongs to no gamepad.
     */
    public static final int INVALID = -1;

    private final int value;
    private int hidNumber;

    GamepadNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GamepadNumber valueOf(int value) {
        for (GamepadNumber number : values()) {
            if (number.value == value) {
                return number;
            }
        }
        return null;
    }

    public void setHidNumber(int hidNumber) {
        this.hidNumber = hidNumber;
    }

    public int getHidNumber() {
        return hidNumber;
    }
}
