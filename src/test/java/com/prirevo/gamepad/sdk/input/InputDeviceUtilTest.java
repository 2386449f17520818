/*
 * Pins down which devices InputDeviceUtil.isGamePad accepts: an external gamepad-source device
 * named "AVRCP" is rejected, and an internal joystick is accepted. An external keyboard counts
 * only once the keys registered for device id -1 include BUTTON_START; an internal keyboard is
 * rejected even then.
 */
package com.prirevo.gamepad.sdk.input;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputManager;

@RunWith(RobolectricTestRunner.class)
public class InputDeviceUtilTest {

    /**
     * Builds a shadow device with the given id, name, source bits and external flag.
     */
    static InputDevice device(int id, String name, int sources, boolean external) {
        return InputDeviceBuilder.newBuilder().setId(id).setName(name).setSources(sources).setExternal(external).build();
    }

    @Test
    public void isGamePad() {
        assertFalse(InputDeviceUtil.isGamePad(device(1, "AVRCP", InputDevice.SOURCE_GAMEPAD, true)));
        assertTrue(InputDeviceUtil.isGamePad(device(2, "Stick", InputDevice.SOURCE_JOYSTICK, false)));

        ShadowInputManager input = shadowOf((InputManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.INPUT_SERVICE));
        // Key support is registered on id -1, not on the keyboards under test, and adding START
        // there changes the answer for device 3.
        input.addInputDevice(device(-1, "Virtual", InputDevice.SOURCE_KEYBOARD, false));
        input.addInputDeviceKeys(-1, new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_X,
                KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_BUTTON_SELECT});
        InputDevice keys = device(3, "Keys", InputDevice.SOURCE_KEYBOARD, true);
        assertFalse(InputDeviceUtil.isGamePad(keys)); // no START key
        input.addInputDeviceKeys(-1, new int[]{KeyEvent.KEYCODE_BUTTON_START});
        assertTrue(InputDeviceUtil.isGamePad(keys));
        // The same key set that makes the external keyboard a gamepad does not make the internal
        // one count.
        assertFalse(InputDeviceUtil.isGamePad(device(4, "Built-in", InputDevice.SOURCE_KEYBOARD, false)));
    }
}
