/*
 * Connects the app to a remote input service through a bound-service interface and forwards that
 * service's state, button and axis events to one local listener. When given a manager, binding
 * starts at construction. If bindService fails, a thread retries the bind every 6000 ms up to five
 * times, and a main-looper timer stops it after 36000 ms if the client is still not connected.
 * Once connected, the listener stub is registered with the service; pause and resume unregister
 * and re-register it. A disconnect clears the connection state and the manager's id and name
 * caches.
 */
package com.prirevo.gamepad.sdk.input.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.ActivityState;
import com.prirevo.gamepad.sdk.constant.ServiceMode;
import com.prirevo.gamepad.sdk.input.GamepadDeviceInputListener;
import com.prirevo.gamepad.sdk.input.IGamepadInputEventTransferService;
import com.prirevo.gamepad.sdk.input.IGamepadInputListener;
import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

class GamepadDeviceInputEventTransferClient {
    String TAG = "GamepadInputEventTransferClient";
    ActivityState mActivityState;
    Context mContext;
    Handler mHandler;
    /**
     * Set true once onServiceConnected receives a non-null interface and false on disconnect. The
     * retry thread and the main-looper timeout both read it.
     */
    boolean mIsConnected = false;
    GamepadDeviceInputListener mListener;
    /**
     * Callback object the service calls into. The same instance is used both to register and to
     * unregister.
     */
    IGamepadInputListener.Stub mListenerStub;
    GamepadDeviceManagerImpl mManager;
    /**
     * Main-looper handler for the retry chooser and its timeout. It is separate from mHandler,
     * which delivers events.
     */
    Handler mRetryHandler;
    ServiceConnectionRetryRunnable mRetryRunnable;
    IGamepadInputEventTransferService mService;
    ServiceConnection mServiceConnection;
    /**
     * Null until the first disconnect sets CLIENT_MODE. The retry loop and
     * addExistGamepadDiscoveryByServiceSide both treat MASTER_MODE specially.
     */
    ServiceMode mServiceMode;
    /**
     * Whether mListenerStub is currently registered with the service. Writes to it go through
     * locker.
     */
    boolean isRegistered = false;
    Object locker = new Object();

    static {
        fixHelper.fixfunc(new int[]{2905, 2906, 2907, 2908, 2909, 2910, 2911, 2912, 2913, 2914, 2915, 2916, 2917, 2918,
                2919, 2920});
    }

    /**
     * Receives events from the service. When mHandler is set, each callback posts the event there,
     * so the listener runs on that handler's thread. With no handler, the listener is called at
     * once on the calling thread. With neither set, the event is dropped.
     */
    class IGamepadInputListenerStub extends IGamepadInputListener.Stub {
        IGamepadInputListenerStub() {
        }

        @Override
        public void onStateInputEvent(StateInputEvent event) throws RemoteException {
            if (GamepadDeviceInputEventTransferClient.this.mHandler != null) {
                GamepadDeviceInputEventTransferClient.this.mHandler.post(new StateRunnable(event));
            } else if (GamepadDeviceInputEventTransferClient.this.mListener != null) {
                GamepadDeviceInputEventTransferClient.this.mListener.onStateInputEvent(event);
            }
        }

        @Override
        public void onButtonInputEvent(ButtonInputEvent event) throws RemoteException {
            if (GamepadDeviceInputEventTransferClient.this.mHandler != null) {
                GamepadDeviceInputEventTransferClient.this.mHandler.post(new ButtonRunnable(event));
            } else if (GamepadDeviceInputEventTransferClient.this.mListener != null) {
                GamepadDeviceInputEventTransferClient.this.mListener.onButtonInputEvent(event);
            }
        }

        @Override
        public void onAxisInputEvent(AxisInputEvent event) throws RemoteException {
            if (GamepadDeviceInputEventTransferClient.this.mHandler != null) {
                GamepadDeviceInputEventTransferClient.this.mHandler.post(new AxisRunnable(event));
            } else if (GamepadDeviceInputEventTransferClient.this.mListener != null) {
                GamepadDeviceInputEventTransferClient.this.mListener.onAxisInputEvent(event);
            }
        }
    }

    class GamepadInputEventTransferConnection implements ServiceConnection {
        GamepadInputEventTransferConnection() {
        }

        /**
         * Registers the listener as soon as the service arrives, if a listener exists and is not
         * yet registered. This covers a setListener call made before the bind finished. A null
         * interface leaves the client disconnected.
         */
        @Override
        public void onServiceConnected(ComponentName cn, IBinder service) {
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "onServiceConnected");
            GamepadDeviceInputEventTransferClient.this.mService = IGamepadInputEventTransferService.Stub.asInterface(service);
            if (GamepadDeviceInputEventTransferClient.this.mService != null) {
                GamepadDeviceInputEventTransferClient.this.mIsConnected = true;
                if (GamepadDeviceInputEventTransferClient.this.mListener != null
                        && !GamepadDeviceInputEventTransferClient.this.isRegistered) {
                    GamepadDeviceInputEventTransferClient.this.registerListener();
                }
            }

        }

        /**
         * Returns to an unconnected client state. Clearing isRegistered lets resume or a later
         * connection register again, and the manager's caches are rebuilt by setCache on the next
         * pad added.
         */
        @Override
        public void onServiceDisconnected(ComponentName cn) {
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "onServiceDisconnected");
            GamepadDeviceInputEventTransferClient.this.mIsConnected = false;
            synchronized (GamepadDeviceInputEventTransferClient.this.locker) {
                GamepadDeviceInputEventTransferClient.this.isRegistered = false;
            }
            GamepadDeviceInputEventTransferClient.this.mServiceMode = ServiceMode.CLIENT_MODE;
            GamepadDeviceInputEventTransferClient.this.mService = null;
            GamepadDeviceInputEventTransferClient.this.mManager.mGamepadDeviceIdCache = null;
            GamepadDeviceInputEventTransferClient.this.mManager.mGamepadNameCache = null;
        }
    }

    /**
     * Posted to mRetryHandler when the first bind attempt fails.
     */
    class ServiceConnectChooserRunnable implements Runnable {
        ServiceConnectChooserRunnable() {
        }

        /**
         * Starts the retry thread, plus a check on the main looper that stops it if still not
         * connected, made once the five attempts have had their time.
         */
        @Override
        public void run() {
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "ServiceConnectChooserRunnable");
            // Kept in mRetryRunnable so that exit and the timeout below can stop it.
            GamepadDeviceInputEventTransferClient.this.mRetryRunnable = new ServiceConnectionRetryRunnable();
            new Thread(GamepadDeviceInputEventTransferClient.this.mRetryRunnable).start();
            // Five 6000 ms sleeps take 30000 ms, so 36000 ms leaves room for the bind calls
            // between them.
            GamepadDeviceInputEventTransferClient.this.mRetryHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!GamepadDeviceInputEventTransferClient.this.mIsConnected) {
                        Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "mIsConnected = " + GamepadDeviceInputEventTransferClient.this.mIsConnected);
                        Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "mRetryRunnable stop!!!");
                        GamepadDeviceInputEventTransferClient.this.mRetryRunnable.stop();
                        Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "bindService-by-server_time-out");

                    }
                }
            }, 36000);
        }
    }

    /**
     * Retries binding from its own thread. isStop is set by stop() from other threads.
     */
    class ServiceConnectionRetryRunnable implements Runnable {
        /**
         * The same service package that bindService uses for the first attempt.
         */
        String MY_PKG_NAME = "com.prirevo.gamepad.sdk.xiaoqiservice";
        private boolean isStop = false;

        ServiceConnectionRetryRunnable() {
        }

        /**
         * Up to five attempts, each after sleeping 6000 ms. The loop ends early after stop(), or
         * once a bind leaves the client connected in MASTER_MODE. A stop() during a sleep also
         * drops the attempt after it. An interrupt only cuts the current sleep short.
         */
        @Override
        public void run() {
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "ServiceConnectionRetryRunnable running");
            // Five equal delays. The array length sets the number of attempts.
            int[] sleepTime = new int[]{6000, 6000, 6000, 6000, 6000};
            for (int i = 0; i < sleepTime.length && !this.isStop; i++) {
                Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "ServiceConnectionRetryRunnable" + "-" + i + "-连接server--" + sleepTime[i] + "-ms后");
                try {
                    Thread.sleep(sleepTime[i]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (this.isStop) {
                    break;
                }
                Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "连第" + i + "次.");
                // Every attempt binds with the same connection object, so a success arrives
                // through onServiceConnected.
                GamepadDeviceInputEventTransferClient.this.mContext.bindService(new Intent().setComponent(new ComponentName(this.MY_PKG_NAME, "com.prirevo.gamepad.remoteservice.PrireVoInjectService")), GamepadDeviceInputEventTransferClient.this.mServiceConnection, Context.BIND_AUTO_CREATE);
                // While connected in any mode other than MASTER_MODE, the loop keeps calling
                // bindService on each remaining attempt.
                if (GamepadDeviceInputEventTransferClient.this.mIsConnected && GamepadDeviceInputEventTransferClient.this.mServiceMode == ServiceMode.MASTER_MODE) {
                    this.isStop = true;
                }
            }
        }

        public void stop() {
            this.isStop = true;
        }
    }

    /**
     * Delivers a state event on mHandler's thread. The listener is read when the runnable runs,
     * not when it is posted.
     */
    class StateRunnable implements Runnable {
        StateInputEvent mEvent;

        public StateRunnable(StateInputEvent event) {
            this.mEvent = event;
        }

        @Override
        public void run() {
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG,this.mEvent.getDeviceId()+"===" +this.mEvent.getDeviceName() + this.mEvent.getState());
            if (GamepadDeviceInputEventTransferClient.this.mListener != null) {
                GamepadDeviceInputEventTransferClient.this.mListener.onStateInputEvent(this.mEvent);
                return;
            }
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "GamepadDeviceInputEventTransferclient, onKeyDown, mListener is null");
        }
    }

    /**
     * Same delivery path as StateRunnable, for button events.
     */
    class ButtonRunnable implements Runnable {
        ButtonInputEvent mEvent;

        public ButtonRunnable(ButtonInputEvent event) {
            this.mEvent = event;
        }

        @Override
        public void run() {
            if (GamepadDeviceInputEventTransferClient.this.mListener != null) {
                GamepadDeviceInputEventTransferClient.this.mListener.onButtonInputEvent(this.mEvent);
                return;
            }
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "GamepadDeviceInputEventTransferclient, onButtonInputEvent, mListener is null");
        }
    }

    /**
     * Same delivery path as StateRunnable, for axis events.
     */
    class AxisRunnable implements Runnable {
        AxisInputEvent mEvent;

        public AxisRunnable(AxisInputEvent event) {
            this.mEvent = event;
        }

        @Override
        public void run() {
            if (GamepadDeviceInputEventTransferClient.this.mListener != null) {
                GamepadDeviceInputEventTransferClient.this.mListener.onAxisInputEvent(this.mEvent);
                return;
            }
            Log.d(GamepadDeviceInputEventTransferClient.this.TAG, "GamepadDeviceInputEventTransferclient, onAxisInputEvent, mListener is null");
        }
    }

    /**
     * Binds at once through init, so the connection may finish before setListener is called or
     * after it.
     */
    GamepadDeviceInputEventTransferClient(Context appContext, GamepadDeviceManagerImpl manager) {
        this.mContext = appContext;
        this.mManager = manager;
        init();
    }

    /**
     * The manager passes a null handler, so events then reach the listener on the thread that
     * delivers them. If the service is already bound, registration happens here; otherwise
     * registerListener returns and onServiceConnected registers later.
     */
    void setListener(GamepadDeviceInputListener listener, Handler handler) {
        this.mListener = listener;
        this.mHandler = handler;
        registerListener();
    }

    /**
     * With no manager, nothing is created and no bind happens, which leaves the retry handler, the
     * connection and the stub null.
     */
    void init() {
        if (this.mManager != null) {
            this.mRetryHandler = new Handler(Looper.getMainLooper());
            this.mServiceConnection = new GamepadInputEventTransferConnection();
            this.mListenerStub = new IGamepadInputListenerStub();
            bindService();
        }
    }

    /**
     * Feedback calls reach the service only while connected. Otherwise, and after a
     * RemoteException, they do nothing.
     */
    public void forceFeedback(int deviceId, int intensity, int time, long delay) {
        if (this.mIsConnected && this.mService != null)
            try {
                this.mService.forceFeedback(deviceId, intensity, time, delay);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

    }

    public void forceFeedbackCancel(int deviceId) {
        if (this.mIsConnected && this.mService != null)
            try {
                this.mService.forceFeedbackCancel(deviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void forceFeedbackWithPattern(int deviceId,long[] timings,int[] amplitudes,int[] effects,int repeat) {
        if (this.mIsConnected && this.mService != null)
            try {
                this.mService.forceFeedbackWithPattern(deviceId, timings, amplitudes, effects, repeat);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns false both when not connected and when the remote call fails, so a caller cannot
     * tell either case from a device that has no feedback.
     */
    public boolean canFeedback(int deviceId) {
        if (this.mIsConnected && this.mService != null) {
            try {
                return this.mService.canFeedback(deviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Registers again only when connected and not already registered, so repeated resume calls do
     * not register twice.
     */
    void resume() {
        if (this.mService != null && this.mIsConnected && !this.isRegistered) {
            registerListener();
        }
    }

    /**
     * Unregistering stops service events while paused, but the binding itself stays.
     */
    void pause() {
        if (this.mService != null && this.mIsConnected && this.isRegistered) {
            unregisterListener();
        }
    }

    /**
     * After registering, asks the service for pads it already knows, so pads connected before this
     * client still appear as connection events. isRegistered is set only after both calls succeed,
     * so a RemoteException leaves it false and resume can try again.
     */
    void registerListener() {
        // the service may not be bound yet; registration then happens in onServiceConnected
        if (this.mService == null) {
            return;
        }
        try {
            Log.d(this.TAG, "registerListener");
            this.mService.registerListener(this.mListenerStub, 0);
            addExistGamepadDiscoveryByServiceSide();
            synchronized (this.locker) {
                this.isRegistered = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * isRegistered is cleared before the remote call, so a failed unregister still counts as
     * unregistered.
     */
    void unregisterListener() {
        if (this.mService == null) {
            return;
        }
        try {
            Log.d(this.TAG, "unregisterListener");
            synchronized (this.locker) {
                this.isRegistered = false;
            }
            this.mService.unregisterListener(this.mListenerStub, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A false result means the bind could not start, and retries then begin from the main looper.
     * A true result waits for onServiceConnected.
     */
    void bindService() {
        Log.d(this.TAG, "Intent to BIND service");
        boolean bound = this.mContext.bindService(new Intent().setComponent(new ComponentName("com.prirevo.gamepad.sdk.xiaoqiservice",
                "com.prirevo.gamepad.remoteservice.PrireVoInjectService")), this.mServiceConnection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            this.mRetryHandler.post(new ServiceConnectChooserRunnable());
        }
    }

    /**
     * stop() keeps the retry loop from binding again. A RemoteException from unregister leaves
     * mService set.
     */
    void exit() {
        try {
            // An explicit unbind does not trigger onServiceDisconnected, so mIsConnected and the
            // manager's caches keep their values here.
            this.mContext.unbindService(this.mServiceConnection);
            if (this.mRetryRunnable != null) {
                this.mRetryRunnable.stop();
            }
            if (this.mIsConnected && this.mService != null) {
                this.mService.unregisterListener(this.mListenerStub, 0);
                this.mService = null;
            }
        } catch (RemoteException e) {

            e.printStackTrace();
        }
    }

    /**
     * Skipped in MASTER_MODE and when no service is bound. Each returned event goes through the
     * stub, so it takes the same handler-or-direct path as live events.
     */
    void addExistGamepadDiscoveryByServiceSide() {
        if (!(this.mService == null || this.mServiceMode == ServiceMode.MASTER_MODE)) {
            try {
                StateInputEvent[] events = this.mService.getExistStateEventAtFirst();
                for (int i = 0; events != null && i < events.length; i++) {
                    this.mListenerStub.onStateInputEvent(events[i]);
                }
            } catch (RemoteException e) {
                Log.e(this.TAG, "RemoteException:", e);
            }
        }
    }


    /**
     * Null until a disconnect sets CLIENT_MODE.
     */
    public ServiceMode getServiceMode() {
        return this.mServiceMode;
    }

    /**
     * Passes a device id string to the service's onConnected. The manager calls this in
     * CLIENT_MODE when input arrives from a pad it does not know.
     */
    public void transConnectedStateToService(String deviceName) {
        if (this.mIsConnected && this.mService != null)
            try {
                this.mService.onConnected(deviceName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

}
