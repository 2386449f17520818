/*
 * Covers two parts of pad numbering. The first test adds and removes pads in the shadow
 * InputManager and expects the local monitor to report connection events with pad numbers, and the
 * monitor is expected to stop once Gamepad exits. Those events may arrive on another thread, so
 * the list is thread-safe and waitFor polls its size. numberRules walks the static distribute and
 * release calls: four numbers from First to Forth, and a returning id gets its old number back
 * when it is free. The expected HID numbers count only pads given a device type.
 */
package com.prirevo.gamepad.sdk.input.impl;

import static com.prirevo.gamepad.sdk.constant.GamepadDeviceType.BLUETOOTH_HID;
import static com.prirevo.gamepad.sdk.constant.GamepadDeviceType.USB_OTG;
import static com.prirevo.gamepad.sdk.constant.GamepadNumber.*;
import static com.prirevo.gamepad.sdk.input.impl.GamepadNumberDistributor.distribute;
import static com.prirevo.gamepad.sdk.input.impl.GamepadNumberDistributor.release;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputDevice;

import com.prirevo.gamepad.sdk.Gamepad;
import com.prirevo.gamepad.sdk.GamepadListener;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.input.GamepadDeviceLocalMonitor;
import com.prirevo.gamepad.sdk.event.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GamepadHIDDeviceLocalMonitorImplTest {

    @After
    public void tearDown() {
        GamepadNumberDistributor.reset();
    }

    /**
     * Each pad gets a distinct id, name and descriptor from one number, so pads 7 and 8 can be
     * told apart.
     */
    static InputDevice pad(int id) {
        return InputDeviceBuilder.newBuilder().setId(id).setName("Pad " + id).setDescriptor("desc-" + id)
                .setSources(InputDevice.SOURCE_GAMEPAD).build();
    }

    /**
     * Polls up to 50 times at 100 ms, about 5 s, then checks the exact size, so extra events fail
     * as well as missing ones.
     */
    static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 50 && list.size() < size; i++) {
            Thread.sleep(100);
        }
        assertEquals(size, list.size());
    }

    @Test
    public void padsPluggedInAndRemovedAreHeardAndPolled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<StateEvent> heard = new CopyOnWriteArrayList<StateEvent>();
        Gamepad.init(context);
        // The monitor is taken before the try block so it can still be checked after exit().
        GamepadDeviceLocalMonitor monitor = ((GamepadDeviceManagerImpl) GamepadDeviceManagerImpl.getInstance(context)).mDeviceLocalMonitor;
        try {
            Gamepad.addListener(new GamepadListener() {
                public void onButtonEvent(ButtonEvent event) {
                }

                public void onAxisEvent(AxisEvent event) {
                }

                public void onStateEvent(StateEvent event) {
                    heard.add(event);
                }
            });
            ShadowInputManager input = shadowOf((InputManager) context.getSystemService(Context.INPUT_SERVICE));
            // Pads 7 and 8 are added in that order and are expected to get numbers 1 and 2.
            input.addInputDevice(pad(7));
            input.addInputDevice(pad(8));
            waitFor(heard, 2);
            assertEquals(StateAction.ACTION_CONNECTED, heard.get(0).getAction());
            assertEquals("Pad 7", heard.get(0).getGamepadName());
            assertEquals(1, heard.get(0).getGamepadNumber());
            assertEquals(2, heard.get(1).getGamepadNumber());
            // The mapping number for pad 2 is expected to be the Second constant itself.
            assertSame(Second, heard.get(1).getMappingGamepadNum());
            assertTrue(Gamepad.isConnected(First) && Gamepad.isConnected(Second));

            // Only pad 7 is removed, so First is freed and Second stays connected.
            input.removeInputDevice(7);
            waitFor(heard, 3);
            assertEquals(StateAction.ACTION_DISCONNECTED, heard.get(2).getAction());
            assertEquals(1, heard.get(2).getGamepadNumber());
            assertFalse(Gamepad.isConnected(First));
            assertTrue(Gamepad.isConnected(Second));
        } finally {
            Gamepad.exit();
        }
        assertFalse(monitor.isRunning());
    }

    @Test
    public void numberRules() {
        // a, b and d have a device type and are expected to hold HID numbers 1, 2 and 3; c has
        // none, so d's number is 3, not 4.
        assertSame(First, distribute("a", BLUETOOTH_HID));
        assertSame(Second, distribute("b", USB_OTG));
        assertSame(Third, distribute("c", null));
        assertSame(Forth, distribute("d", BLUETOOTH_HID));
        assertEquals(3, Forth.getHidNumber()); // c took no HID number
        // All four numbers are taken, so a fifth pad gets null.
        assertNull(distribute("e", BLUETOOTH_HID));
        release("a");
        release("b");
        assertSame(Second, distribute("b", USB_OTG)); // its old number, before the lower free one
        assertSame(First, distribute("e", BLUETOOTH_HID));
        release("a"); // already released: e keeps First
        // e holds First and b holds Second again, so f still finds no free number.
        assertNull(distribute("f", BLUETOOTH_HID));
        release("b");
        assertSame(Second, distribute("a", BLUETOOTH_HID)); // its old First is taken
        release("a");
        // g has no device type and is expected to take the lowest free number, Second.
        assertSame(Second, distribute("g", null)); // a pad with no HID number takes a's Second
        release("d");
        // Releasing d frees Forth, which a takes next, together with HID number 2.
        assertSame(Forth, distribute("a", BLUETOOTH_HID));
        assertEquals(2, Forth.getHidNumber());
        release("g"); // a keeps HID number 2
        distribute("k", USB_OTG);
        // k takes the freed Second; a still holds HID number 2, so k's Second is expected to
        // report 3.
        assertEquals(3, Second.getHidNumber());
    }
}
