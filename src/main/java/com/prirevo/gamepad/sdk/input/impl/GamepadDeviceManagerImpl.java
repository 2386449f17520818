/*
 * Process-wide registry of connected gamepads that turns incoming input events into per-pad state
 * and listener callbacks. Events reach one GamepadInputListenerImpl, both from the service client
 * and, when enabled, from the local HID monitor thread. Connection events take the lowest free
 * GamepadNumber through addGamepad, and disconnections free it through removeGamepad. Button and
 * axis events update the matching GamepadDeviceImpl. Each change is also pushed to the JNI bridge
 * when USE_JNI created one. init must run before any event or getServiceMode call, because it
 * creates the client and the listener.
 */
package com.prirevo.gamepad.sdk.input.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.InputDevice;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.Configs;
import com.prirevo.gamepad.sdk.GamepadListener;
import com.prirevo.gamepad.sdk.constant.ButtonAction;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.ServiceMode;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;
import com.prirevo.gamepad.sdk.input.GamepadDevice;
import com.prirevo.gamepad.sdk.input.GamepadDeviceInputListener;
import com.prirevo.gamepad.sdk.input.GamepadDeviceLocalMonitor;
import com.prirevo.gamepad.sdk.input.GamepadDeviceManager;
import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

import java.util.HashMap;

public final class GamepadDeviceManagerImpl implements GamepadDeviceManager {
    /**
     * Single instance. exit clears it, so the next getInstance builds a fresh manager.
     */
    private static GamepadDeviceManagerImpl mInstance;
    String TAG = "GamepadDeviceManager";
    boolean mBlockConnections = false;
    Context mContext;
    GamepadDeviceLocalMonitor mDeviceLocalMonitor;
    Thread mDeviceMonitorThread;
    int[] mGamepadButtonDownCount;
    /**
     * Indexed by GamepadNumber ordinal, with a freed slot holding null. getGamepadDeviceIds
     * returns it directly.
     */
    String[] mGamepadDeviceIdCache;
    /**
     * Used as a set of listeners; the Integer value is always 0. Each callback loop holds this
     * map's lock.
     */
    HashMap<GamepadListener, Integer> mGamepadListeners = new HashMap<>();
    String[] mGamepadNameCache;
    /**
     * Keyed by GamepadNumber ordinal, so key order is pad order.
     */
    SparseArray<GamepadDevice> mGamepads = new SparseArray<>();
    GamepadJNIBridge mJNIBridge;
    GamepadDeviceInputListener mListener;
    GamepadDeviceInputEventTransferClient mTransferClient;

    static {
        fixHelper.fixfunc(new int[]{466, 467, 468, 469, 470, 471, 472, 473, 474, 475, 476, 477, 478, 479, 480, 481, 482,
                483, 484, 485, 486, 487});
    }

    class GamepadInputListenerImpl implements GamepadDeviceInputListener {
        GamepadInputListenerImpl() {
        }

        /**
         * Copies the known pad's input device id onto the event first, so events that arrive
         * without one carry it on to listeners.
         */
        @Override
        public void onStateInputEvent(StateInputEvent event) {
            if (event != null) {
                GamepadDevice device = GamepadDeviceManagerImpl.this.getGamepadDevice(event.getDeviceId());
                if (device != null) {
                    event.setInputDeviceId(device.getInputDeviceId());
                }

                // A connection only adds a pad and notifies listeners when the device id is
                // unknown; a repeated connection for a known pad just updates its state. If every
                // number is taken, the event is dropped.
                if (StateCode.STATE_CONNECTION == event.getState()) {
                    if (StateAction.ACTION_CONNECTED == event.getAction()) {
                        Log.d(GamepadDeviceManagerImpl.this.TAG, "input onStateInputEvent:deviceid=" + event.getDeviceName() + " action=" + StateAction.ACTION_CONNECTED);
                        if (device == null) {
                            GamepadNumber number = GamepadDeviceManagerImpl.this.addGamepad(event.getDeviceId(), event.getInputDeviceId(), event.getDeviceName(), event.getDeviceType());
                            if (number == null) {
                                Log.d(GamepadDeviceManagerImpl.this.TAG, "no more gamepad");
                                return;
                            }
                            device = GamepadDeviceManagerImpl.this.getGamepadDevice(number);
                            synchronized (GamepadDeviceManagerImpl.this.mGamepadListeners) {
                                for (GamepadListener listener : GamepadDeviceManagerImpl.this.mGamepadListeners.keySet()) {
                                    listener.onStateEvent(event.toStateEvent(number));
                                }
                            }
                        }
                    } else if (StateAction.ACTION_DISCONNECTED == event.getAction()) {
                        // removeGamepad notifies the listeners itself
                        GamepadDeviceManagerImpl.this.removeGamepad(event);
                        return;
                    }
                }
                // For a newly added pad, this records the connected state. State codes other than
                // connection update the pad silently, without listener calls.
                if (device != null) {
                    device.updateState(event);
                }
            }
        }

        @Override
        public void onButtonInputEvent(ButtonInputEvent event) {
            if (!ButtonInputEvent.check(event)) {
                return;
            }
            // An unknown pad in CLIENT_MODE is reported to the service by its device id. The
            // device is then looked up again, and the event is dropped if it is still unknown.
            if (GamepadDeviceManagerImpl.this.getGamepadDevice(event.getDeviceId()) == null && GamepadDeviceManagerImpl.this.getServiceMode() == ServiceMode.CLIENT_MODE) {
                Log.d(GamepadDeviceManagerImpl.this.TAG, "trans device id:" + event.getDeviceId() + " to service");
                GamepadDeviceManagerImpl.this.mTransferClient.transConnectedStateToService(event.getDeviceId());
            }
            GamepadDevice device = GamepadDeviceManagerImpl.this.getGamepadDevice(event.getDeviceId());
            if (device == null) {
                return;
            }
            synchronized (GamepadDeviceManagerImpl.this.mGamepadListeners) {
                for (GamepadListener listener : GamepadDeviceManagerImpl.this.mGamepadListeners.keySet()) {
                    GamepadNumber number = device.getNumber();
                    if (number != null) {
                        // Listeners hear only down and up actions, but the device and the bridge
                        // below still see every action.
                        if (ButtonAction.BTN_ACTION_DOWN == event.getAction()) {
                            listener.onButtonEvent(event.toButtonEvent(number));
                        } else if (ButtonAction.BTN_ACTION_UP == event.getAction()) {
                            listener.onButtonEvent(event.toButtonEvent(number));
                        }
                    }
                }
            }
            // Listeners run before the device state changes, so getButton inside a callback still
            // returns the previous action.
            device.updateButton(event);
            // The bridge gets 1 for down and 0 for any other action.
            if (GamepadDeviceManagerImpl.this.mJNIBridge != null) {
                GamepadDeviceManagerImpl.this.mJNIBridge.updateButton(device.getNumber().ordinal(), event.getButtonCode().getCode(), ButtonAction.BTN_ACTION_DOWN == event.getAction() ? 1 : 0);
            }
        }

        /**
         * Follows the same path as buttons, except that every axis event reaches the listeners.
         */
        @Override
        public void onAxisInputEvent(AxisInputEvent event) {
            if (!AxisInputEvent.check(event)) {
                return;
            }
            if (GamepadDeviceManagerImpl.this.getGamepadDevice(event.getDeviceId()) == null && GamepadDeviceManagerImpl.this.getServiceMode() == ServiceMode.CLIENT_MODE) {
                Log.d(GamepadDeviceManagerImpl.this.TAG, "trans device id:" + event.getDeviceId() + " to service");
                GamepadDeviceManagerImpl.this.mTransferClient.transConnectedStateToService(event.getDeviceId());
            }
            GamepadDevice device = GamepadDeviceManagerImpl.this.getGamepadDevice(event.getDeviceId());
            if (device == null) {
                return;
            }
            synchronized (GamepadDeviceManagerImpl.this.mGamepadListeners) {
                for (GamepadListener listener : GamepadDeviceManagerImpl.this.mGamepadListeners.keySet()) {
                    GamepadNumber number = device.getNumber();
                    if (number != null) {
                        listener.onAxisEvent(event.toAxisEvent(number));
                    }
                }
            }
            // As with buttons, listeners see the pad's axis table from before this event is
            // applied.
            device.updateAxis(event);
            if (GamepadDeviceManagerImpl.this.mJNIBridge != null) {
                GamepadDeviceManagerImpl.this.mJNIBridge.updateAxis(device.getNumber().ordinal(), event.getAxisCodes(), event.getAxisValues());
            }
        }
    }

    /**
     * The first context passed is the one kept; later calls ignore their argument.
     */
    public static GamepadDeviceManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GamepadDeviceManagerImpl(context);
        }
        return mInstance;
    }

    private GamepadDeviceManagerImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Order matters here: the client must exist before setListener is called, and mListener must
     * exist before the local monitor registers it.
     */
    @Override
    public void init() {
        if (Configs.USE_JNI) {
            this.mJNIBridge = new GamepadJNIBridge();
        }
        this.mGamepadDeviceIdCache = null;
        this.mGamepadNameCache = null;
        this.mTransferClient = new GamepadDeviceInputEventTransferClient(this.mContext, this);
        this.mListener = new GamepadInputListenerImpl();
        // A null handler makes the client deliver events directly.
        this.mTransferClient.setListener(this.mListener, null);
        if (Configs.USE_HIDDEVICE_LOCAL_MONITOR) {
            setBlockConnections(false);
        }
    }

    @Override
    public void pause() {
        this.mTransferClient.pause();
    }

    @Override
    public void resume() {
        this.mTransferClient.resume();
    }

    /**
     * Tears down the client, the monitor and the bridge, then drops the listeners, the caches and
     * the singleton.
     */
    @Override
    public void exit() {
        this.mTransferClient.exit();
        if (this.mDeviceLocalMonitor != null) {
            this.mDeviceLocalMonitor.stop();
        }
        if (this.mJNIBridge != null) {
            this.mJNIBridge.stopJNIBridge();
        }
        this.mGamepadListeners.clear();
        this.mGamepadDeviceIdCache = null;
        this.mGamepadNameCache = null;
        mInstance = null;
    }

    /**
     * Passing true stops the local monitor and forgets every pad without notifying listeners or
     * the bridge. Passing false starts a new monitor thread on each call, registered with the
     * shared input listener.
     */
    @Override
    public void setBlockConnections(boolean blockConnections) {
        if (blockConnections) {
            if (this.mDeviceLocalMonitor != null) {
                this.mDeviceLocalMonitor.stop();
            }
            this.mDeviceMonitorThread = null;
            synchronized (this.mGamepads) {
                this.mGamepads.clear();
                this.mGamepadDeviceIdCache = null;
                this.mGamepadNameCache = null;
            }
            this.mBlockConnections = true;
            return;
        }
        this.mBlockConnections = false;
        this.mDeviceLocalMonitor = new GamepadHIDDeviceLocalMonitorImpl(this);
        this.mDeviceLocalMonitor.registerListener(this.mListener);
        this.mDeviceMonitorThread = new Thread(this.mDeviceLocalMonitor, "device monitor");
        this.mDeviceMonitorThread.start();
    }

    @Override
    public boolean getBlockConnections() {
        return this.mBlockConnections;
    }

    /**
     * A listener that is already present stays registered only once.
     */
    @Override
    public void addListener(GamepadListener listener) {
        synchronized (this.mGamepadListeners) {
            if (this.mGamepadListeners.get(listener) == null) {
                this.mGamepadListeners.put(listener, Integer.valueOf(0));
            }
        }
    }

    @Override
    public void removeListener(GamepadListener listener) {
        synchronized (this.mGamepadListeners) {
            if (this.mGamepadListeners.get(listener) != null) {
                this.mGamepadListeners.remove(listener);
            }
        }
    }

    @Override
    public void removeListeners() {
        synchronized (this.mGamepadListeners) {
            this.mGamepadListeners.clear();
        }
    }

    @Override
    public int countGamepads() {
        return this.mGamepads.size();
    }

    /**
     * Direct slot lookup by ordinal; a free slot gives null.
     */
    @Override
    public GamepadDevice getGamepadDevice(GamepadNumber number) {
        return this.mGamepads.get(number.ordinal());
    }

    /**
     * Linear search by device id string. The first match is returned.
     */
    @Override
    public GamepadDevice getGamepadDevice(String deviceId) {
        synchronized (this.mGamepads) {
            for (int i = 0; i < this.mGamepads.size(); i++) {
                GamepadDevice device = this.mGamepads.valueAt(i);
                if (device.getDeviceId().equals(deviceId)) {
                    return device;
                }
            }
            return null;
        }
    }

    /**
     * Checks every ButtonCode against the pad's table. An empty slot, or a pad with no recorded
     * presses, gives false.
     */
    @Override
    public boolean isAnyButtonDown(GamepadNumber gamepad) {
        GamepadDevice device = this.mGamepads.get(gamepad.ordinal());
        if (device != null) {
            for (ButtonCode code : ButtonCode.values()) {
                if (device.getButton(code) == ButtonAction.BTN_ACTION_DOWN) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the lowest free GamepadNumber: the loop keeps scanning, but the null check on gamepad
     * keeps the first free slot. With slots 0 and 2 taken, slot 1 is chosen. When every number is
     * in use, it only logs and returns null.
     */
    GamepadNumber addGamepad(String deviceId, int inputDeviceId, String name, GamepadDeviceType type) {
        GamepadNumber gamepad = null;
        synchronized (this.mGamepads) {
            for (int i = 0; i < GamepadNumber.values().length; i++) {
                if (this.mGamepads.get(i) == null && gamepad == null) {
                    gamepad = GamepadNumber.values()[i];
                }
            }
            if (gamepad != null) {
                Log.d(this.TAG, "gamepad==="+deviceId+"start");
                GamepadDeviceImpl gamepadDevice = (GamepadDeviceImpl) GamepadDeviceImpl.createInstance(deviceId,
                        gamepad,
                        name,
                        type);
                Log.d(this.TAG, "gamepadDevice===" + gamepadDevice.getDeviceId());
                Log.d(this.TAG, "addGamepad===" + inputDeviceId);
                gamepadDevice.setInputDeviceId(inputDeviceId);
                this.mGamepads.put(gamepad.ordinal(), gamepadDevice);
                Log.d(this.TAG, this.mGamepads.toString());

            }


            Log.d(this.TAG, "addGamepad: connected gamepad, deviceid=" + deviceId + ", name=" + name + ", gamepad=" + gamepad);
            if (gamepad != null) {
                // The cache and the bridge are updated after the pad is in mGamepads, so
                // countGamepads already includes it.
                setCache(gamepad, deviceId, name);
                if (this.mJNIBridge != null) {
                    this.mJNIBridge.updateGamepadsCount(countGamepads());
                    this.mJNIBridge.updateGamepadNames(getGamepadNames());
                    InputDevice inputDevice = InputDevice.getDevice(inputDeviceId);
                    if (inputDevice != null) {
                        // the ids come with API 19; 0 is an unknown one
                        boolean ids = Build.VERSION.SDK_INT >= 19;
                        this.mJNIBridge.updateGamepadDeviceInfo(gamepad.ordinal(), ids ? inputDevice.getVendorId() : 0, ids ? inputDevice.getProductId() : 0);
                    }
                    this.mJNIBridge.updateState(gamepad.ordinal(), StateCode.STATE_CONNECTION.ordinal(), StateAction.ACTION_CONNECTED.ordinal());
                }
            }
        }
        return gamepad;
    }

    /**
     * Frees the pad's slot, clears its cache entry, tells the bridge, then notifies listeners with
     * the disconnect event bound to the freed number, all while holding the mGamepads lock.
     * getGamepadDevice takes that lock again, which Java monitors allow. An unknown device id does
     * nothing and returns null.
     */
    GamepadNumber removeGamepad(StateInputEvent event) {
        String deviceId = event.getDeviceId();
        Log.d(this.TAG, "removeGamepad: " + deviceId);
        GamepadNumber gamepad = null;
        synchronized (this.mGamepads) {
            GamepadDevice device = getGamepadDevice(deviceId);
            if (device != null) {
                gamepad = device.getNumber();
                this.mGamepads.remove(gamepad.ordinal());
            }
            if (gamepad != null) {
                setCache(gamepad, null, null);
                if (this.mJNIBridge != null) {
                    this.mJNIBridge.updateGamepadsCount(countGamepads());
                    this.mJNIBridge.updateGamepadNames(getGamepadNames());
                    this.mJNIBridge.updateState(gamepad.ordinal(), StateCode.STATE_CONNECTION.ordinal(), StateAction.ACTION_DISCONNECTED.ordinal());
                }
                synchronized (this.mGamepadListeners) {
                    for (GamepadListener listener : this.mGamepadListeners.keySet()) {
                        listener.onStateEvent(event.toStateEvent(gamepad));
                    }
                }
            }
        }
        return gamepad;
    }

    /**
     * Creates both arrays together when either is missing, then writes one slot in each. Passing
     * nulls clears a slot.
     */
    protected void setCache(GamepadNumber gamepad, String deviceId, String name) {
        // the caches are dropped on init, exit and service disconnect
        if (this.mGamepadDeviceIdCache == null || this.mGamepadNameCache == null) {
            this.mGamepadDeviceIdCache = new String[GamepadNumber.values().length];
            this.mGamepadNameCache = new String[GamepadNumber.values().length];
        }
        synchronized (this.mGamepadDeviceIdCache) {
            this.mGamepadDeviceIdCache[gamepad.ordinal()] = deviceId;
            this.mGamepadNameCache[gamepad.ordinal()] = name;
        }
    }

    /**
     * Returns the cache array itself. It is null before the first pad is added and after the
     * caches are dropped.
     */
    public String[] getGamepadDeviceIds() {
        return this.mGamepadDeviceIdCache;
    }

    @Override
    public String[] getGamepadNames() {
        return this.mGamepadNameCache;
    }

    /**
     * Exposes the same listener that the client and the monitor feed, so other code can inject
     * events along the same path.
     */
    @Override
    public GamepadDeviceInputListener getGamepadEventInjectInterface() {
        return this.mListener;
    }

    /**
     * Clears the release flags on every pad and in the bridge.
     */
    @Override
    public void resetGamepadsButtonUpCached() {
        synchronized (this.mGamepads) {
            for (int i = 0; i < this.mGamepads.size(); i++) {
                this.mGamepads.valueAt(i).resetButtonUp();
            }
        }
        if (this.mJNIBridge != null) {
            this.mJNIBridge.resetButtonUpCached();
        }
    }

    /**
     * Needs init to have created the client first.
     */
    @Override
    public ServiceMode getServiceMode() {
        return this.mTransferClient.getServiceMode();
    }
}
