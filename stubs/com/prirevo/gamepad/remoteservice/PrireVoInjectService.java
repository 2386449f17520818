package com.prirevo.gamepad.remoteservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.input.IGamepadInputEventTransferService;
import com.prirevo.gamepad.sdk.input.IGamepadInputListener;
import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the remote inject service: the service of another app on the device
 * (com.prirevo.gamepad.sdk.xiaoqiservice) that reads the gamepads for every app and passes their
 * input to the apps bound to it. Here the pads' input is given through sendState, sendButton and
 * sendAxis, the pads connected are held for getExistStateEventAtFirst, and the feedback and
 * onConnected calls are recorded in calls.
 */
public class PrireVoInjectService extends Service {
    final RemoteCallbackList<IGamepadInputListener> mListeners = new RemoteCallbackList<IGamepadInputListener>();
    final LinkedHashMap<String, StateInputEvent> mPads = new LinkedHashMap<String, StateInputEvent>();
    /**
     * One line per call from a client, e.g. "forceFeedback 1 2 300 40".
     */
    public final List<String> calls = new ArrayList<String>();

    final IGamepadInputEventTransferService.Stub mBinder = new IGamepadInputEventTransferService.Stub() {
        public void registerListener(IGamepadInputListener listener, int device) {
            mListeners.register(listener);
        }

        public void unregisterListener(IGamepadInputListener listener, int device) {
            mListeners.unregister(listener);
        }

        public StateInputEvent[] getExistStateEventAtFirst() {
            synchronized (mPads) {
                return mPads.values().toArray(new StateInputEvent[0]);
            }
        }

        public void onConnected(String statusParam) {
            record("onConnected " + statusParam);
        }

        public boolean canFeedback(int device) {
            record("canFeedback " + device);
            synchronized (mPads) {
                for (StateInputEvent pad : mPads.values()) {
                    if (pad.getInputDeviceId() == device) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void forceFeedbackCancel(int id) {
            record("forceFeedbackCancel " + id);
        }

        public void forceFeedbackWithPattern(int id, long[] pattern, int[] durations, int[] strengths, int orientation) {
            record("forceFeedbackWithPattern " + id + " " + Arrays.toString(pattern) + " "
                    + Arrays.toString(durations) + " " + Arrays.toString(strengths) + " " + orientation);
        }

        public void forceFeedback(int id, int numIterations, int duration, long intensity) {
            record("forceFeedback " + id + " " + numIterations + " " + duration + " " + intensity);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    /**
     * A pad connects or leaves on the service side: it is held or dropped, and every listener is
     * told.
     */
    public void sendState(StateInputEvent event) {
        synchronized (mPads) {
            if (event.getAction() == StateAction.ACTION_CONNECTED) {
                mPads.put(event.getDeviceId(), event);
            } else {
                mPads.remove(event.getDeviceId());
            }
        }
        broadcast(event);
    }

    public void sendButton(ButtonInputEvent event) {
        broadcast(event);
    }

    public void sendAxis(AxisInputEvent event) {
        broadcast(event);
    }

    void broadcast(Object event) {
        synchronized (mListeners) {
            for (int i = mListeners.beginBroadcast() - 1; i >= 0; i--) {
                IGamepadInputListener listener = mListeners.getBroadcastItem(i);
                try {
                    if (event instanceof StateInputEvent) {
                        listener.onStateInputEvent((StateInputEvent) event);
                    } else if (event instanceof ButtonInputEvent) {
                        listener.onButtonInputEvent((ButtonInputEvent) event);
                    } else {
                        listener.onAxisInputEvent((AxisInputEvent) event);
                    }
                } catch (RemoteException e) {
                    // a listener whose process died is dropped by RemoteCallbackList
                }
            }
            mListeners.finishBroadcast();
        }
    }
}
