/*
 * Tests the link between the remote inject service and the SDK. Robolectric creates the service,
 * and bindService for its component name hands back the service's binder, so Gamepad.init connects
 * the transfer client to it in-process. State, button and axis events the service sends reach
 * Gamepad listeners and polling, and feedback calls made through the client are recorded in
 * service.calls in order. A second test simulates a service restart and expects the client to
 * announce a pad the service has not seen. A third wraps binders so asInterface returns proxies,
 * checking that events and arrays survive Parcel marshalling.
 */
package com.prirevo.gamepad.sdk.input.impl;

import static com.prirevo.gamepad.sdk.constant.GamepadNumber.First;
import static com.prirevo.gamepad.sdk.constant.StateAction.ACTION_CONNECTED;
import static com.prirevo.gamepad.sdk.constant.StateAction.ACTION_DISCONNECTED;
import static com.prirevo.gamepad.sdk.constant.StateCode.STATE_CONNECTION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.prirevo.gamepad.remoteservice.PrireVoInjectService;
import com.prirevo.gamepad.sdk.Gamepad;
import com.prirevo.gamepad.sdk.GamepadListener;
import com.prirevo.gamepad.sdk.constant.*;
import com.prirevo.gamepad.sdk.event.*;
import com.prirevo.gamepad.sdk.input.IGamepadInputEventTransferService;
import com.prirevo.gamepad.sdk.input.IGamepadInputListener;
import com.prirevo.gamepad.sdk.input.event.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamepadDeviceInputEventTransferClientTest {
    /**
     * JUnit builds a fresh test instance per test, so each test gets its own service and calls
     * list.
     */
    PrireVoInjectService service = Robolectric.setupService(PrireVoInjectService.class);

    @After
    public void tearDown() {
        GamepadNumberDistributor.reset();
    }

    static StateInputEvent state(String id, StateAction action) {
        StateInputEvent event = new StateInputEvent(5L, id, "Pad " + id, STATE_CONNECTION, action,
                GamepadDeviceType.USB_OTG);
        // Input device id 9 is the id the feedback calls use later.
        event.setInputDeviceId(9);
        return event;
    }

    @Test
    public void serviceInputReachesGameAndFeedbackReachesService() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this mapping bindService would find no service for the component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.prirevo.gamepad.sdk.xiaoqiservice",
                "com.prirevo.gamepad.remoteservice.PrireVoInjectService"), service.onBind(null));
        // The state is sent before init, so no client is registered yet; the first event heard
        // after binding is expected to be this pad.
        service.sendState(state("r1", ACTION_CONNECTED));
        final List<Object> heard = new ArrayList<Object>();
        Gamepad.init(app);
        try {
            Gamepad.addListener(new GamepadListener() {
                public void onButtonEvent(ButtonEvent event) {
                    heard.add(event);
                }

                public void onAxisEvent(AxisEvent event) {
                    heard.add(event);
                }

                public void onStateEvent(StateEvent event) {
                    heard.add(event);
                }
            });
            shadowOf(Looper.getMainLooper()).idle(); // bound: registers, and hears the pad held
            assertEquals("Pad r1", ((StateEvent) heard.get(0)).getGamepadName());
            assertTrue(Gamepad.isConnected(First));
            service.sendButton(new ButtonInputEvent(6L, "r1", ButtonAction.BTN_ACTION_DOWN, ButtonCode.BUTTON_A));
            // Floats in order: x 0.5, y −0.25, then two zeros, 1 read back as HAT_X, two zeros,
            // and 0.75 as the right trigger.
            service.sendAxis(new AxisInputEvent(7L, "r1", 0.5f, -0.25f, 0f, 0f, 1f, 0f, 0f, 0.75f));
            // No looper idle runs between sending and checking, so the events are expected to
            // arrive synchronously: index 0 state, 1 button, 2 axis.
            assertEquals(ButtonCode.BUTTON_A, ((ButtonEvent) heard.get(1)).getButtonCode());
            assertEquals(1, ((AxisEvent) heard.get(2)).getGamepadNumber());
            assertEquals(0.75f, ((AxisEvent) heard.get(2)).getRTrigger(), 0f);
            assertEquals(ButtonAction.BTN_ACTION_DOWN, Gamepad.getButton(First, ButtonCode.BUTTON_A));
            assertEquals(-0.25f, Gamepad.getAxis(First, AxisCode.AXIS_Y), 0f);
            assertEquals(1f, Gamepad.getAxis(First, AxisCode.AXIS_HAT_X), 0f);

            ButtonInputEvent up = new ButtonInputEvent(8L, "r1", ButtonAction.BTN_ACTION_UP, ButtonCode.BUTTON_A);
            // While paused, the up event is expected to be dropped, leaving three events heard;
            // after resume the same event is sent again and sets the up flag.
            Gamepad.pause();
            service.sendButton(up);
            assertEquals(3, heard.size());
            Gamepad.resume();
            service.sendButton(up);
            assertTrue(Gamepad.getButtonUp(First, ButtonCode.BUTTON_A));

            // The client is reached through the manager singleton's field so feedback can be
            // called directly.
            GamepadDeviceInputEventTransferClient client =
                    ((GamepadDeviceManagerImpl) GamepadDeviceManagerImpl.getInstance(app)).mTransferClient;
            assertTrue(client.canFeedback(9));
            // Arguments 9, 2, 300, 40 are expected to reach the service unchanged, as the recorded
            // string shows.
            client.forceFeedback(9, 2, 300, 40L);
            client.forceFeedbackCancel(9);
            assertEquals(Arrays.asList("canFeedback 9", "forceFeedback 9 2 300 40", "forceFeedbackCancel 9"),
                    service.calls);

            // Disconnecting the only pad frees First.
            service.sendState(state("r1", ACTION_DISCONNECTED));
            assertFalse(Gamepad.isConnected(First));
        } finally {
            Gamepad.exit();
        }
    }

    @Test
    public void padUnknownToTheComingBackServiceIsAnnouncedToIt() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.prirevo.gamepad.sdk.xiaoqiservice",
                "com.prirevo.gamepad.remoteservice.PrireVoInjectService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        Gamepad.init(app);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            GamepadDeviceInputEventTransferClient client =
                    ((GamepadDeviceManagerImpl) GamepadDeviceManagerImpl.getInstance(app)).mTransferClient;
            client.mServiceConnection.onServiceDisconnected(name); // the service restarts: client mode
            client.mServiceConnection.onServiceConnected(name, service.onBind(null));
            // r3 never sent a connection state, so the service's only recorded call is expected to
            // be the client announcing r3 as connected.
            service.sendButton(new ButtonInputEvent(6L, "r3", ButtonAction.BTN_ACTION_DOWN, ButtonCode.BUTTON_A));
            assertEquals(Arrays.asList("onConnected r3"), service.calls);
        } finally {
            Gamepad.exit();
        }
    }

    // a binder of another object, so asInterface gives a Proxy that marshals each call
    static IBinder remote(final IBinder local) {
        // Forwarding transact to the real stub makes every call travel as Parcel data, which the
        // in-process binder would otherwise skip.
        return new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void callsCrossBinderWithAllFields() throws Exception {
        IBinder local = service.onBind(null);
        assertSame(local, IGamepadInputEventTransferService.Stub.asInterface(local)); // same process: no Proxy
        final List<StateInputEvent> got = new ArrayList<StateInputEvent>();
        // The listener is wrapped too, so events the service delivers to it are also marshalled.
        IGamepadInputListener listener = IGamepadInputListener.Stub.asInterface(remote(new IGamepadInputListener.Stub() {
            public void onButtonInputEvent(ButtonInputEvent event) {
            }

            public void onAxisInputEvent(AxisInputEvent event) {
            }

            public void onStateInputEvent(StateInputEvent event) {
                got.add(event);
            }
        }));
        IGamepadInputEventTransferService proxy = IGamepadInputEventTransferService.Stub.asInterface(
                remote(service.onBind(null)));
        // The listener is registered through the proxy, with 0 as the second argument.
        proxy.registerListener(listener, 0);
        StateInputEvent sent = state("r2", ACTION_CONNECTED);
        service.sendState(sent);
        // The event received is a different object rebuilt from the parcel, yet its toString
        // matches the one sent.
        assertNotSame(sent, got.get(0));
        assertEquals(sent.toString(), got.get(0).toString());
        // The service is expected to return the held connection state, with the sent pad first.
        assertEquals(sent.toString(), proxy.getExistStateEventAtFirst()[0].toString());
        // Arrays are passed to check that the marshalling keeps their contents.
        proxy.forceFeedbackWithPattern(9, new long[]{10, 20}, new int[]{1}, new int[]{2}, -1);
        assertTrue(proxy.canFeedback(9));
        // Arrays appear in service.calls in Arrays.toString form, in call order.
        assertEquals(Arrays.asList("forceFeedbackWithPattern 9 [10, 20] [1] [2] -1", "canFeedback 9"), service.calls);
    }
}
