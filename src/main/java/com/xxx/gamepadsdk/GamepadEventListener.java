/*
 * Logs every state, button and axis event the gamepad SDK delivers. After any event whose gamepad
 * number is not INVALID, it marks that an input device has been seen.
 */
package com.xxx.gamepadsdk;

import android.util.Log;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.GamepadListener;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.event.AxisEvent;
import com.prirevo.gamepad.sdk.event.ButtonEvent;
import com.prirevo.gamepad.sdk.event.StateEvent;

public class GamepadEventListener implements GamepadListener {
    private static String TAG;
    /**
     * Starts false and is set to true by each callback on a valid event; nothing in this class
     * sets it back.
     */
    private boolean detectInputDevice = false;

    static {
        fixHelper.fixfunc(new int[]{1355, 1356, 1357, 1358});
        TAG = GamepadEventListener.class.getSimpleName();
    }

    @Override
    public void onStateEvent(StateEvent event) {
        // Logs before filtering, so INVALID events still show up in the log.
        Log.d(TAG,
                "StateEvent info: device name:" + event.getGamepadName() + ", gamepad number:" + event.getGamepadNumber()
                        + ", gamepad device type:" + event.getDeviceType() + ", State:" + event.getState()
                        + ". mapping number:" + event.getMappingGamepadNum());
        //过滤掉无效的StateEvent
        if (event.getGamepadNumber() == GamepadNumber.INVALID) {
            // Stops here so an INVALID state event does not set detectInputDevice.
            return;
        }
        detectInputDevice = true; //检测到外设，认为是已经有手柄接入了
    }

    @Override
    public void onButtonEvent(ButtonEvent event) {
        Log.d(TAG, "ButtonEvent info: gamepad number:" + event.getGamepadNumber() + ", button code:"
                + event.getButtonCode() + ", action:" + event.getAction());
        // Invalid button events are logged but do not count as a detected device.
        if (event.getGamepadNumber() == GamepadNumber.INVALID) {
            return;
        }
        detectInputDevice = true;
    }
    @Override
    public void onAxisEvent(AxisEvent event) {
        Log.d(TAG, "AxisEvent info: gamepad number:" + event.getGamepadNumber() + ", x:" + event.getX() + ", y:"
                + event.getY() + ", hat x:" + event.getHatX() + ", hat y:" + event.getHatY());
        // Same filter as the other callbacks: only axis events from a valid gamepad set the flag.
        if (event.getGamepadNumber() == GamepadNumber.INVALID) {
            return;
        }
        detectInputDevice = true;
    }
}
