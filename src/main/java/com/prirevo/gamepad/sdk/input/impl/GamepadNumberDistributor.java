/*
 * Hands each connected device id one of four player numbers (1 to 4), and gives Bluetooth HID or
 * USB OTG devices a second number from a separate pool of four. All state is static and shared:
 * slot arrays mark which numbers are taken, devidAdded holds the ids connected now, and the cache
 * maps remember each id's last numbers so a reconnecting device gets them back if they are still
 * free. distribute and release are meant to be paired per id, and reset wipes both slots and
 * caches.
 */
package com.prirevo.gamepad.sdk.input.impl;

import android.text.TextUtils;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;

import java.util.Arrays;
import java.util.HashMap;

public class GamepadNumberDistributor {

    static String TAG = GamepadNumberDistributor.class.getName();

    private static final int STATE_FREE = 0;
    private static final int STATE_INUSE = 1;

    /**
     * Index i holds the state of player number i + 1.
     */
    private static int[] numberState = new int[4];
    private static HashMap<String, GamepadNumber> devidAdded = new HashMap<>();
    /**
     * Last number given to each id; release leaves it in place and only reset clears it, which is
     * what lets a reconnect reclaim the old number.
     */
    private static HashMap<String, GamepadNumber> idNumMappingCached = new HashMap<>();

    private static int[] hidNumberState = new int[4];
    private static HashMap<String, Integer> idNumMapping4HidCached = new HashMap<>();

    /**
     * Count of FREE entries in numberState, kept in step by distribute, release and reset.
     */
    private static int numberRemain = 4;

    static {
        fixHelper.fixfunc(new int[]{2697, 1});
        reset();
    }

    /**
     * Returns null for an empty id or when all four numbers are taken, and returns the current
     * number unchanged if the id is already connected. Example: "a" gets 1 and is released, then
     * "b" takes 1; when "a" returns, its cached 1 is busy, so the loop gives it 2 and the cache
     * now says 2.
     */
    protected static GamepadNumber distribute(String deviceId, GamepadDeviceType deviceType) {
        GamepadNumber number = null;
        if (TextUtils.isEmpty(deviceId)) {
            return number;
        }
        if ((number = devidAdded.get(deviceId)) != null) {
            return number;
        }
        if (numberRemain == 0) {
            return number;
        }
        number = idNumMappingCached.get(deviceId);
        // The cached number is usable only if it exists and no other device holds its slot at the
        // moment.
        if (number == null || numberState[number.getValue() - 1] != STATE_FREE) {
            //number分配
            for (int i = 0; i < numberState.length; i++) {
                if (numberState[i] != STATE_FREE) {
                    continue;
                }
                numberState[i] = STATE_INUSE;
                number = GamepadNumber.valueOf(i + 1);
                idNumMappingCached.put(deviceId, number);
                devidAdded.put(deviceId, number);
                --numberRemain;
                // Only these two device types get a HID number; any other type leaves the number's
                // HID value as it is.
                if (deviceType == GamepadDeviceType.BLUETOOTH_HID || deviceType == GamepadDeviceType.USB_OTG) {
                    distributeHidNumber(deviceId, number);
                }
                return number;
            }
            return null;
        }

        //缓存的number空闲时(如重连)复用
        numberState[number.getValue() - 1] = STATE_INUSE;
        devidAdded.put(deviceId, number);
        if (deviceType == GamepadDeviceType.BLUETOOTH_HID || deviceType == GamepadDeviceType.USB_OTG) {
            distributeHidNumber(deviceId, number);
        }
        --numberRemain;

        return number;
    }

    /**
     * Uses the same scheme on the HID pool: it reuses the cached HID number if that slot is free,
     * otherwise it takes the lowest free slot. If all four slots are busy, the number's HID value
     * stays as it was.
     */
    private static void distributeHidNumber(String deviceId, GamepadNumber number) {
        Integer hidNumber = idNumMapping4HidCached.get(deviceId);
        if (hidNumber == null || hidNumberState[hidNumber - 1] != STATE_FREE) {
            for (int i = 0; i < hidNumberState.length; i++) {
                if (hidNumberState[i] != STATE_FREE) {
                    continue;
                }
                hidNumberState[i] = STATE_INUSE;
                hidNumber = i + 1;
                idNumMapping4HidCached.put(deviceId, hidNumber);
                number.setHidNumber(hidNumber);
                return;
            }
            return;
        }

        hidNumberState[hidNumber - 1] = STATE_INUSE;
        number.setHidNumber(hidNumber);
    }

    /**
     * Frees the player number and its HID slot and drops the id from devidAdded. The cache maps
     * are kept, so a later distribute can hand back the same numbers.
     */
    protected static void release(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        GamepadNumber number = devidAdded.get(deviceId);
        if (number == null) {
            return;
        }
        int index = number.getValue() - 1;
        // The id is only in devidAdded while its slot is INUSE, so this check also stops a second
        // release from raising numberRemain twice.
        if (numberState[index] == STATE_INUSE) {
            numberState[index] = STATE_FREE;
            devidAdded.remove(deviceId);
            ++numberRemain;
            //Hid number
            int hid = number.getHidNumber();
            // A HID value of 0 means none was assigned, so the bounds check skips it as well as
            // any out-of-range value.
            if (hid > 0 && hid <= 4 && hidNumberState[hid - 1] == STATE_INUSE) {
                hidNumberState[hid - 1] = STATE_FREE;
            }
            // the number may next go to a pad with no HID number
            number.setHidNumber(0);
        }
    }

    protected static int getRemainNumbers() {
        return numberRemain;
    }

    /**
     * Returns null for an id that is not connected now, even if the caches still remember it.
     */
    public static GamepadNumber getMappingNumber(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return devidAdded.get(deviceId);
    }

    /**
     * Also clears the caches, so previously seen devices lose their claim to their old numbers.
     */
    public static void reset() {
        Arrays.fill(hidNumberState, STATE_FREE);
        Arrays.fill(numberState, STATE_FREE);
        devidAdded.clear();
        idNumMappingCached.clear();
        idNumMapping4HidCached.clear();
        numberRemain = 4;
    }
}
