package com.prirevo.gamepad.sdk.input.impl;

import android.os.Build;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.input.GamepadDeviceInputListener;
import com.prirevo.gamepad.sdk.input.GamepadDeviceLocalMonitor;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Polling loop run on its own thread by the manager. Each pass runs both discovery steps, then
 * sleeps mIdleTime.
 */
public class GamepadHIDDeviceLocalMonitorImpl implements GamepadDeviceLocalMonitor {
    String TAG = "GamepadDeviceMonitor";
    String PRIREVO_DEVICE_NAME_KEY = "Gamepad";
    private GamepadDeviceManagerImpl mDeviceManager;
    private long mIdleTime = 1000;
    private AtomicBoolean mIsRunning;
    private HashMap<GamepadDeviceInputListener, Integer> mListeners = new HashMap();
    private Object mLocker = new Object();

    static {
        fixHelper.fixfunc(new int[]{2698, 2699, 2700, 2701, 2702, 2703, 2704, 2705, 2706});
    }

    @Override
    public void run() {
        // run sets the flag itself, so a stop() made before the thread starts is overridden and
        // the loop still runs.
        this.mIsRunning.set(true);
        while (this.mIsRunning.get()) {
            discoveryInputDevice();
            discoveryInputDeviceDisconnect();
            try {
                Thread.sleep(this.mIdleTime);
            } catch (InterruptedException e) {
                // An interrupt ends the loop but leaves mIsRunning as it was.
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
        this.mIsRunning = new AtomicBoolean(false);
        this.mIdleTime = getIdleTime();
    }

    /**
     * 1000 ms on API 16 and above, 3000 ms below.
     */
    private long getIdleTime() {
        if (Build.VERSION.SDK_INT >= 16) {
            return 1000;
        }
        return 3000;
    }

    private void discoveryInputDevice() {

    }

    private void discoveryInputDeviceDisconnect() {

    }

    @Override
    public void registerListener(GamepadDeviceInputListener listener) {
        // Used as a set, so a listener already present is not added again.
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
