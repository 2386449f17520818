/*
 * Checks that a GamepadActivity subclass routes key and motion events from a gamepad input device
 * into Gamepad polling state and listeners, while events with no pad device still reach the
 * activity's own onKeyDown. A shadow input device with id 7 and descriptor "pad-7" is registered
 * with InputManager before the activity is built. fromPad tags each synthetic event with that
 * device. If setup has not already connected the first pad, the test injects a connection event
 * with the same descriptor, so the assertions hold either way. tearDown ends the activity and
 * resets the static number distributor so later tests start with free slots.
 */
package com.prirevo.gamepad.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.view.*;

import com.prirevo.gamepad.sdk.constant.*;
import com.prirevo.gamepad.sdk.event.*;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;
import com.prirevo.gamepad.sdk.input.impl.GamepadNumberDistributor;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputEvent;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GamepadActivityTest {
    /**
     * Records every key code that reaches onKeyDown before delegating to the base class, so the
     * test can see which keys were not taken as pad input.
     */
    public static class Game extends GamepadActivity {
        List<Integer> keys = new ArrayList<>();

        @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
            keys.add(keyCode);
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static so the static fromPad can reach it; it must be assigned before any event is tagged.
     */
    static InputDevice pad;
    ActivityController<Game> c;

    /**
     * Robolectric events carry no device by default; setting it through the shadow makes the event
     * look as if it came from the pad.
     */
    static <T extends InputEvent> T fromPad(T e) {
        ((ShadowInputEvent) Shadow.extract(e)).setDevice(pad);
        return e;
    }

    @After public void tearDown() {
        // The lifecycle is driven in the platform order pause, stop, destroy.
        c.pause().stop().destroy();
        GamepadNumberDistributor.reset();
    }

    @Test public void padInputReachesListenerAndPolling() {
        // The descriptor must match the id used in the injected state event; both gamepad and
        // joystick sources are set so key and motion events count as pad input.
        pad = InputDeviceBuilder.newBuilder().setId(7).setName("pad").setDescriptor("pad-7")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(pad);
        c = Robolectric.buildActivity(Game.class).setup();
        Game game = c.get();
        // Connecting only when not yet connected avoids a second connection event for the same
        // pad.
        if (!Gamepad.First.isConnected()) {
            Gamepad.mDeviceManager.getGamepadEventInjectInterface().onStateInputEvent(new StateInputEvent(0, "pad-7",
                    "pad", StateCode.STATE_CONNECTION, StateAction.ACTION_CONNECTED, GamepadDeviceType.USB_OTG));
        }
        List<String> log = new ArrayList<>();
        Gamepad.addListener(new GamepadListener() {
            public void onButtonEvent(ButtonEvent e) { log.add(e.getGamepadNumber() + ":" + e.getButtonCode()); }
            public void onAxisEvent(AxisEvent e) { log.add(e.getGamepadNumber() + ":" + e.getX() + ":" + e.getHatX()); }
            public void onStateEvent(StateEvent e) { }
        });

        // Arguments: times 0, ACTION_DOWN, BUTTON_X, no repeat or meta state, device id 7, no scan
        // code or flags, gamepad source; true means the event was consumed.
        assertTrue(game.dispatchKeyEvent(fromPad(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X, 0, 0,
                7, 0, 0, InputDevice.SOURCE_GAMEPAD))));
        assertEquals(ButtonAction.BTN_ACTION_DOWN, Gamepad.getButton(GamepadNumber.First, ButtonCode.BUTTON_X));

        // One pointer carrying X 0.5 and HAT_X 1 is expected in the listener log as "1:0.5:1.0",
        // that is pad number, x, then hat x.
        MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        pc.setAxisValue(MotionEvent.AXIS_X, 0.5f);
        pc.setAxisValue(MotionEvent.AXIS_HAT_X, 1f);
        // Device id 7 and a joystick source make this motion event count as pad input.
        assertTrue(game.dispatchGenericMotionEvent(fromPad(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{pp}, new MotionEvent.PointerCoords[]{pc}, 0, 0, 1, 1, 7, 0,
                InputDevice.SOURCE_JOYSTICK, 0))));
        assertEquals(0.5f, Gamepad.getAxis(GamepadNumber.First, AxisCode.AXIS_X), 0);
        assertEquals(1f, Gamepad.First.getAxisHatX(), 0);
        assertEquals(Arrays.asList("1:BUTTON_X", "1:0.5:1.0"), log);

        // This event has no device, so it is not pad input; keys holding only KEYCODE_A also shows
        // BUTTON_X never reached onKeyDown.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_A), game.keys);
    }
}
