package com.prirevo.gamepad.sdk.constant;

/**
 * Global configuration for SDK.
 */
public final class BuildConfigs {
    /**
     * Both flags are compile-time constants, so code guarded by them is left out of the build
     * while they are false.
     */
    public static final boolean DEBUG = false;
    public static final boolean PROFILE = false;

    /**
     * SDK Version.
     */
    public static final String VERSION = "1.0.2";

}
