/*
 * Static helpers that classify Android input devices and probe the platform. isGamePad decides
 * whether a device is a gamepad from a name filter, its source bits and, for external
 * keyboard-class devices, the presence of gamepad key codes. getDeviceId produces an identifier
 * for a device. The platform checks read build.prop through BuildProperties and keep each answer
 * in a static Boolean after the first successful read. Reflection reaches InputDevice methods, and
 * any reflective failure counts as false or leads to a fallback id.
 */
package com.prirevo.gamepad.sdk.input;

import android.os.Build;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class InputDeviceUtil {
    static final int SOURCE_GAMEPAD = InputDevice.SOURCE_GAMEPAD;

    /**
     * isSourceType requires every bit of a type, so a device matches this constant only when both
     * the 0x01000000 bit and the joystick class bit are set.
     */
    static final int SOURCE_JOYSTICK = 0x01000000 | InputDevice.SOURCE_CLASS_JOYSTICK;
    static final String TAG = InputDeviceUtil.class.getName();

    /**
     * Names of input devices that are never treated as gamepads.
     */
    private static HashMap<String, String> mFilter = new HashMap<String, String>();

    /**
     * Whether platform is MTK.
     */
    private static Boolean isMtkCached = null;

    /**
     * Whether the build is a test key build.
     */
    private static Boolean isMTKTestKeyBuildCached = null;

    /**
     * Whether platform is Coolpad
     */
    private static Boolean isCoolpadCached = null;

    /**
     * Reused by later getDeviceId calls once the reflective lookup has succeeded.
     */
    private static Method getDescriptorMethodCached = null;

    static {
        // Only the key matters, and isGamePad compares it with the device name exactly.
        mFilter.put("AVRCP", "");
    }

    public static boolean isGamePad(InputDevice device) {
        boolean isGamePad = false;
        if (device == null) {
            return false;
        }
        String deviceName = device.getName();
        // A filtered name is rejected before any source check, even when the device reports
        // gamepad sources.
        if (mFilter.containsKey(deviceName)) {
            return false;
        }

        int sources = device.getSources();

        // fast check.
        if (isSourceType(sources, SOURCE_GAMEPAD) || isSourceType(sources, SOURCE_JOYSTICK)) {
            return true;
        }

        // Otherwise only non-virtual, external keyboard-class devices qualify:
        if (device.getId() >= 0 && isSourceType(sources, InputDevice.SOURCE_KEYBOARD) && isDeviceIsExternal(device)) {
            // All of these keys must be present.
            int gamepadKeyCodes[] = {
                    KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_B,
                    KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_Y,
                    KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START
            };

            // deviceHasKeys is a static query over the attached input devices that gives one
            // result per key code, in the same order as the codes.
            boolean[] keyExist = KeyCharacterMap.deviceHasKeys(gamepadKeyCodes);
            // All six codes must be reported; if any one is missing, isGamePad stays false.
            isGamePad = isAllTrue(keyExist);
        }

        return isGamePad;
    }

    public static boolean isSourceType(int source, int sourceType) {
        // True only when every bit of sourceType is set in source. For example, source 0x0501 with
        // type 0x0401 gives 0x0401 and passes, while type 0x0403 gives 0x0401 and fails.
        return (source & sourceType) == sourceType;
    }

    public static boolean isDeviceIsExternal(InputDevice device) {
        boolean isExternal = false;

        try {
            // Looks up isExternal by reflection. If the method is missing or the call fails, the
            // stack trace is printed and the device counts as not external.
            Method method = InputDevice.class.getMethod("isExternal");
            if (method != null) {
                Boolean result = (Boolean)method.invoke(device);
                if (result != null) isExternal = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExternal;
    }

    public static String getDeviceId(InputDevice dev) {
        // Parses the SDK string, and Integer.valueOf throws NumberFormatException if the text is
        // not numeric.
        int sdkInt = Integer.valueOf(Build.VERSION.SDK).intValue();
        if (sdkInt >= 16) { // since Android 4.1, try invoke InputDevice#getDescriptor for a unique id.
            Class<InputDevice> clazz = InputDevice.class;
            try {
                if (getDescriptorMethodCached == null) {
                    // The method is cached only once found; if getDeclaredMethod throws, the next
                    // call tries the lookup again.
                    getDescriptorMethodCached = clazz.getDeclaredMethod("getDescriptor");
                }

                if (getDescriptorMethodCached != null) {
                    return (String)getDescriptorMethodCached.invoke(dev);
                }
            } catch (Exception e) {
                // fall through
            }
        }

        // Used for SDK levels below 16 or after a failed reflective call. For example, device id 7
        // gives "7".
        return String.valueOf(dev.getId());
    }

    public static boolean isMTK() {
        // A cached answer exists only after build.prop has been read successfully.
        if (isMtkCached != null) {
            return isMtkCached;
        }

        try {
            final BuildProperties prop = BuildProperties.getInstance();
            isMtkCached = prop.getProperty("ro.mediatek.platform", null) != null
                    || prop.getProperty("ro.mediatek.chip_ver", null) != null
                    || prop.getProperty("ro.mediatek.version.branch", null) != null;

            String plm = isMtkCached ? "MTK" : "non-MTK";
            Log.i(TAG, "Current platform is " + plm);
            return isMtkCached;
        } catch (IOException e) {
            // fall through
        }

        // When build.prop cannot be read, this returns false without caching, so later calls retry
        // the read.
        return false;
    }

    /**
     * Whether the build is tagged as a test key build.
     */
    public static boolean isMTKTestKeyBuild() {
        if (isMTKTestKeyBuildCached != null) {
            return isMTKTestKeyBuildCached;
        }

        try {
            final BuildProperties prop = BuildProperties.getInstance();
            final String tags = prop.getProperty("ro.build.tags", "");
            // The whole ro.build.tags value must equal test-keys, ignoring case. A value that
            // lists other tags as well does not match, and a missing property compares the empty
            // default.
            isMTKTestKeyBuildCached = tags.toLowerCase().equals("test-keys");
            return isMTKTestKeyBuildCached;
        } catch (IOException e) {
            // fall through
        }

        return false;
    }

    public static boolean isCoolpad() {
        if (isCoolpadCached != null) {
            return isCoolpadCached;
        }

        try {
            final BuildProperties prop = BuildProperties.getInstance();
            final String googleClientIdBase = prop.getProperty("ro.com.google.clientidbase", "");
            // A missing property falls back to the empty string, which never matches, so the
            // result is false and that answer is cached.
            isCoolpadCached = googleClientIdBase.toLowerCase().trim().equalsIgnoreCase("android-coolpad");
            return isCoolpadCached;
        } catch (IOException e) {
            // fall through
        }

        // As in the other checks, an IOException leaves the cache empty so the read is retried on
        // the next call.
        return false;
    }

    public static boolean isSpecialMTKPlatform() {
        // All three conditions must hold: the platform check, the test key build tags and an SDK
        // level below 18. The checks run in that order and stop at the first one that fails.
        if(!isMTK()) {
            return false;
        }

        if(!isMTKTestKeyBuild()) {
            return false;
        }

        return (Build.VERSION.SDK_INT < 18);
    }

    private static boolean isAllTrue(boolean[] input) {
        boolean res = false;
        // A null or empty array counts as false rather than as vacuously true.
        if (null != input && input.length > 0) {
            res = true;
            for (boolean tmp : input) {
                if (tmp == false) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }
}
