/*
 * Checks that, with the JNI path switched on, gamepad events pushed into the device manager's
 * inject interface come out in order in the log file named by the GAMEPAD_JNI_LOG environment
 * variable.
 */
package com.prirevo.gamepad.sdk.input.impl;

import static org.junit.Assert.assertEquals;

import com.prirevo.gamepad.sdk.Configs;
import com.prirevo.gamepad.sdk.Gamepad;
import com.prirevo.gamepad.sdk.constant.*;
import com.prirevo.gamepad.sdk.input.GamepadDeviceInputListener;
import com.prirevo.gamepad.sdk.input.event.*;

import java.nio.file.*;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamepadJNIBridgeTest {

    /**
     * Runs after each test to shut the SDK down and set the static JNI flag back to false, so that
     * setting does not carry into later tests in the same run.
     */
    @After
    public void tearDown() {
        Gamepad.exit();
        Configs.USE_JNI = false;
    }

    @Test
    public void connectButtonAndAxisReachNativeLibrary() throws Exception {
        // Paths.get throws a NullPointerException when GAMEPAD_JNI_LOG is unset, so the test needs
        // that variable. The old log is deleted so that only this run's lines are compared.
        Path log = Paths.get(System.getenv("GAMEPAD_JNI_LOG"));
        Files.deleteIfExists(log);
        Configs.USE_JNI = true;
        Gamepad.init(RuntimeEnvironment.getApplication());
        GamepadDeviceInputListener in = GamepadDeviceManagerImpl.getInstance(null).getGamepadEventInjectInterface();
        // The connection event comes first because the expected log begins with the pad count and
        // names. The button and axis updates that follow are then logged against pad index 0.
        in.onStateInputEvent(new StateInputEvent(1, "pad", "Pad", StateCode.STATE_CONNECTION, StateAction.ACTION_CONNECTED, GamepadDeviceType.USB_OTG));
        in.onButtonInputEvent(new ButtonInputEvent(2, "pad", ButtonAction.BTN_ACTION_DOWN, ButtonCode.BUTTON_A));
        in.onAxisInputEvent(new AxisInputEvent(3, "pad", new AxisCode[]{AxisCode.AXIS_X}, new float[]{0.5f}, null, null));
        assertEquals(Arrays.asList("updateGamepadsCount 1", "updateGamepadNames Pad|||", "updateState 0 0 0",
                "updateButton 0 96 1", "updateAxis 0 0=0.5"), Files.readAllLines(log));
    }
}
