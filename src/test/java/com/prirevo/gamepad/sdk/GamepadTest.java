/*
 * Drives Gamepad's polling and listener API by injecting synthetic state, button and axis events
 * into the device manager's inject interface, with no Android input involved. setUp clears the
 * shared log, initialises Gamepad with the application and fetches that interface; tearDown exits
 * Gamepad and resets number distribution. The helpers tag each event with a string device id. The
 * first test covers two pads: connection, button latching, axes, named mappings and listener
 * removal. The second covers slot reuse after a disconnect, the four-slot limit and how axis
 * values are read back.
 */
package com.prirevo.gamepad.sdk;

import static com.prirevo.gamepad.sdk.constant.ButtonAction.*;
import static com.prirevo.gamepad.sdk.constant.GamepadNumber.*;
import static org.junit.Assert.*;

import com.prirevo.gamepad.sdk.constant.*;
import com.prirevo.gamepad.sdk.event.*;
import com.prirevo.gamepad.sdk.input.GamepadDeviceInputListener;
import com.prirevo.gamepad.sdk.input.event.*;
import com.prirevo.gamepad.sdk.input.impl.GamepadNumberDistributor;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GamepadTest {
    /**
     * Static so Recorder, a static nested class, can append to it; because it survives between
     * tests, setUp clears it.
     */
    static List<String> log = new ArrayList<>();
    GamepadDeviceInputListener in;

    static class Recorder implements GamepadListener {
        /**
         * Entries run together: "B", pad number, button code, action, for example
         * "B2BUTTON_ABTN_ACTION_DOWN".
         */
        public void onButtonEvent(ButtonEvent e) { log.add("B" + e.getGamepadNumber() + e.getButtonCode() + e.getAction()); }
        public void onAxisEvent(AxisEvent e) { log.add("A" + e.getGamepadNumber() + ":" + e.getX() + ":" + e.getHatY()); }
        public void onStateEvent(StateEvent e) { log.add("S" + e.getGamepadNumber() + e.getAction()); }
    }

    @Before public void setUp() {
        log.clear();
        Gamepad.init(RuntimeEnvironment.getApplication());
        in = Gamepad.mDeviceManager.getGamepadEventInjectInterface();
    }

    @After public void tearDown() {
        Gamepad.exit();
        GamepadNumberDistributor.reset();
    }

    void state(String id, StateAction a) {
        // The name is "pad " plus the id, which is what getNames() is expected to return for each
        // slot.
        in.onStateInputEvent(new StateInputEvent(1, id, "pad " + id, StateCode.STATE_CONNECTION, a, GamepadDeviceType.USB_OTG));
    }

    void button(String id, ButtonAction a, ButtonCode c) {
        in.onButtonInputEvent(new ButtonInputEvent(2, id, a, c));
    }

    void axis(String id, float x, float hat) {
        // The second float after the id is x, the sixth is read back as hat Y, and the last, 0.25,
        // as AXIS_RTRIGGER; every other axis is 0.
        in.onAxisInputEvent(new AxisInputEvent(3, id, x, 0, 0, 0, 0, hat, 0, 0.25f));
    }

    @Test public void gameHearsAndPollsTwoPads() {
        GamepadListener l = new Recorder();
        Gamepad.addListener(l);
        state("t1", StateAction.ACTION_CONNECTED);
        state("t2", StateAction.ACTION_CONNECTED);
        // The connection checks come after pause and resume, so both pads are expected to stay
        // connected through them.
        Gamepad.pause();
        Gamepad.resume();
        assertTrue(Gamepad.First.isConnected() && Gamepad.Second.isConnected() && !Gamepad.isConnected(Third));
        // Four slots in pad-number order, with null where no pad is connected.
        assertArrayEquals(new String[]{"pad t1", "pad t2", null, null}, Gamepad.getNames());

        button("t2", BTN_ACTION_DOWN, ButtonCode.BUTTON_A);
        assertEquals(BTN_ACTION_DOWN, Gamepad.Second.getButtonA());
        assertTrue(Gamepad.Second.anyButtonDown() && !Gamepad.First.anyButtonDown());
        button("t2", BTN_ACTION_UP, ButtonCode.BUTTON_A);
        // A release sets the up flag and clears down; the flag stays set until resetButtonUp()
        // clears it for all pads.
        assertTrue(Gamepad.Second.getButtonUp(ButtonCode.BUTTON_A) && !Gamepad.Second.getButtonDown(ButtonCode.BUTTON_A));
        Gamepad.resetButtonUp();
        assertFalse(Gamepad.getButtonUp(Second, ButtonCode.BUTTON_A));

        axis("t1", 0.5f, -1f);
        assertEquals(0.5f, Gamepad.First.getAxisX(), 0);
        assertEquals(-1f, Gamepad.First.getAxisHatY(), 0);
        assertEquals(0.25f, Gamepad.getAxis(First, AxisCode.AXIS_RTRIGGER), 0);
        // Axis events for t1 are not expected to change Second's values.
        assertEquals(0f, Gamepad.Second.getAxisX(), 0);

        // "fire" is mapped to B with no pad number and then to A for Second; the presses below
        // expect First to follow B and Second to follow A.
        Gamepad.Map("fire", ButtonCode.BUTTON_B);
        Gamepad.Map("fire", ButtonCode.BUTTON_A, Second);
        Gamepad.Map("steer", AxisCode.AXIS_X);
        button("t1", BTN_ACTION_DOWN, ButtonCode.BUTTON_B);
        button("t2", BTN_ACTION_DOWN, ButtonCode.BUTTON_A);
        assertTrue(Gamepad.First.getButtonDown("fire") && Gamepad.Second.getButtonDown("fire"));
        button("t2", BTN_ACTION_UP, ButtonCode.BUTTON_A);
        assertEquals(BTN_ACTION_UP, Gamepad.getButton(Second, "fire"));
        assertEquals(0.5f, Gamepad.First.getAxis("steer"), 0);

        // The listener is removed before t2 disconnects, so the expected log ends with
        // S1ACTION_DISCONNECTED and has no entry for Second's disconnect.
        state("t1", StateAction.ACTION_DISCONNECTED);
        assertFalse(Gamepad.First.isConnected());
        Gamepad.removeListener(l);
        state("t2", StateAction.ACTION_DISCONNECTED);
        assertEquals(Arrays.asList("S1ACTION_CONNECTED", "S2ACTION_CONNECTED", "B2BUTTON_ABTN_ACTION_DOWN",
                "B2BUTTON_ABTN_ACTION_UP", "A1:0.5:-1.0", "B1BUTTON_BBTN_ACTION_DOWN", "B2BUTTON_ABTN_ACTION_DOWN",
                "B2BUTTON_ABTN_ACTION_UP", "S1ACTION_DISCONNECTED"), log);
    }

    @Test public void slotsAndAxisRules() {
        // All four slots are filled; freeing t2 lets t5 take Second, and t6 finds no free slot, so
        // the manager holds no device for it.
        for (String id : new String[]{"t1", "t2", "t3", "t4"}) state(id, StateAction.ACTION_CONNECTED);
        state("t2", StateAction.ACTION_DISCONNECTED);
        state("t5", StateAction.ACTION_CONNECTED);
        state("t6", StateAction.ACTION_CONNECTED);
        assertArrayEquals(new String[]{"pad t1", "pad t5", "pad t3", "pad t4"}, Gamepad.getNames());
        assertNull(Gamepad.mDeviceManager.getGamepadDevice("t6"));

        // A hat value of 0.7 is expected to read back as 0 on Second, which t5 now occupies.
        axis("t5", 0, 0.7f);
        assertEquals(0f, Gamepad.Second.getAxisHatY(), 0);
        // This constructor takes parallel code and value arrays, so only RAW_AXIS_X is set, to
        // 0.3.
        in.onAxisInputEvent(new AxisInputEvent(4, "t5", null, null,
                new AxisCode[]{AxisCode.RAW_AXIS_X}, new float[]{0.3f}));
        assertEquals(0.3f, Gamepad.getAxis(Second, AxisCode.RAW_AXIS_X), 0);
        // A button with no reported event reads as null, not as an up action.
        assertNull(Gamepad.Second.getButtonX());
    }
}
