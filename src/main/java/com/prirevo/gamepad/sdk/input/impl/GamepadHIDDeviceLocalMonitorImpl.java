/*
 * Polls the platform's input devices on its own thread to detect gamepads connecting and
 * disconnecting. Each change becomes a connection StateInputEvent sent to the registered
 * listeners. Every pass first reports newly seen pads, then reports pads whose input device has
 * gone, then sleeps the idle time. mDevices records what has been reported, so each pad is
 * announced once. Connected pads are also passed to GamepadNumberDistributor and released from it
 * on disconnect.
 */
package com.prirevo.gamepad.sdk.input.impl;

import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;
import com.prirevo.gamepad.sdk.input.GamepadDeviceInputListener;
import com.prirevo.gamepad.sdk.input.GamepadDeviceLocalMonitor;
import com.prirevo.gamepad.sdk.input.InputDeviceUtil;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class GamepadHIDDeviceLocalMonitorImpl implements GamepadDeviceLocalMonitor {
    String TAG = "GamepadDeviceMonitor";
    String PRIREVO_DEVICE_NAME_KEY = "Gamepad";
    private GamepadDeviceManagerImpl mDeviceManager;
    /**
     * Sleep between polling passes, in ms. The constructor replaces it from getIdleTime.
     */
    private long mIdleTime = 1000;
    /**
     * Starts true in the constructor, so run loops as soon as its thread starts.
     */
    private AtomicBoolean mIsRunning;
    /**
     * Used as a set; the value is always 0.
     */
    private HashMap<GamepadDeviceInputListener, Integer> mListeners = new HashMap<>();
    private Object mLocker = new Object();
    /**
     * The pads this monitor has reported connected, by device id, with their connection events.
     */
    private HashMap<String, StateInputEvent> mDevices = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{2698, 2699, 2700, 2701, 2702, 2703, 2704, 2705, 2706});
    }

    @Override
    public void run() {
        // The flag is checked only between passes, so a stop() during a sleep takes effect when
        // that sleep ends.
        while (this.mIsRunning.get()) {
            discoveryInputDevice();
            discoveryInputDeviceDisconnect();
            try {
                Thread.sleep(this.mIdleTime);
            } catch (InterruptedException e) {
                // An interrupt ends the loop, and the monitor stops.
                this.mIsRunning.set(false);
                break;
            }
        }
    }

    @Override
    public void stop() {
        this.mIsRunning.set(false);
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning.get();
    }

    public GamepadHIDDeviceLocalMonitorImpl(GamepadDeviceManagerImpl deviceManager) {
        this.mDeviceManager = deviceManager;
        this.mIsRunning = new AtomicBoolean(true);
        this.mIdleTime = getIdleTime();
    }

    private long getIdleTime() {
        // API 16 and later poll every second; older levels poll every three seconds.
        if (Build.VERSION.SDK_INT >= 16) {
            return 1000;
        }
        return 3000;
    }

    private void discoveryInputDevice() {
        // The event is built before mDevices is checked so it can be stored as this pad's record,
        // and a device id that is already known is skipped. The distributor and listener calls run
        // outside the lock.
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (!InputDeviceUtil.isGamePad(device)) {
                continue;
            }
            // Pads are tracked by this id, so two input devices that yield the same id count as
            // one pad.
            String deviceId = InputDeviceUtil.getDeviceId(device);
            StateInputEvent event = new StateInputEvent(SystemClock.uptimeMillis(), deviceId, device.getName(),
                    StateCode.STATE_CONNECTION, StateAction.ACTION_CONNECTED, GamepadDeviceType.BLUETOOTH_HID);
            event.setInputDeviceId(id);
            synchronized (this.mLocker) {
                if (this.mDevices.containsKey(deviceId)) {
                    continue;
                }
                this.mDevices.put(deviceId, event);
            }
            // The pad gets its number from the distributor before listeners hear of it.
            GamepadNumberDistributor.distribute(deviceId, event.getDeviceType());
            notifyListeners(event);
        }
    }

    private void discoveryInputDeviceDisconnect() {
        StateInputEvent[] known;
        synchronized (this.mLocker) {
            // Copies the records under the lock, so removing entries below does not change the map
            // while it is being iterated.
            known = this.mDevices.values().toArray(new StateInputEvent[0]);
        }
        for (StateInputEvent connected : known) {
            // input device ids are not reused, so a gone id means the pad left
            if (InputDevice.getDevice(connected.getInputDeviceId()) != null) {
                continue;
            }
            synchronized (this.mLocker) {
                this.mDevices.remove(connected.getDeviceId());
            }
            // The disconnect event reuses the stored name, type and input device id, because the
            // platform device can no longer be queried.
            StateInputEvent event = new StateInputEvent(SystemClock.uptimeMillis(), connected.getDeviceId(),
                    connected.getDeviceName(), StateCode.STATE_CONNECTION, StateAction.ACTION_DISCONNECTED,
                    connected.getDeviceType());
            event.setInputDeviceId(connected.getInputDeviceId());
            notifyListeners(event);
            // Released after listeners have run, the reverse of the connect order.
            GamepadNumberDistributor.release(connected.getDeviceId());
        }
    }

    private void notifyListeners(StateInputEvent event) {
        // Listeners run on the monitor thread while mListeners is held.
        synchronized (this.mListeners) {
            for (GamepadDeviceInputListener listener : this.mListeners.keySet()) {
                listener.onStateInputEvent(event);
            }
        }
    }

    /**
     * A listener that is already present stays registered only once.
     */
    @Override
    public void registerListener(GamepadDeviceInputListener listener) {
        synchronized (this.mListeners) {
            if (this.mListeners.get(listener) == null) {
                this.mListeners.put(listener, Integer.valueOf(0));
            }
        }
    }

    @Override
    public void unregisterListener(GamepadDeviceInputListener listener) {
        synchronized (this.mListeners) {
            if (this.mListeners.get(listener) != null) {
                this.mListeners.remove(listener);
            }
        }
    }
}
