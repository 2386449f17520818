/*
 * Keeps the latest known state of one attached gamepad. It holds the last action for each
 * StateCode, the last action for each button code, a flag for button releases, and the last value
 * for each axis code. The tables are fixed-size arrays indexed by code or ordinal, so each update
 * writes one slot and each query reads one. The constructor is private, so instances come from
 * createInstance. reset puts every table back to its unknown value.
 */
package com.prirevo.gamepad.sdk.input.impl;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.ButtonAction;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;
import com.prirevo.gamepad.sdk.input.GamepadDevice;
import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

public class GamepadDeviceImpl implements GamepadDevice {
    /**
     * Highest axis code the axis table can hold. The table gets one more slot so that this code
     * itself fits.
     */
    private int MAX_AXIS_CODE;
    /**
     * Highest button code the button tables can hold. Button codes must lie in 0 through 1001 to
     * index those tables.
     */
    private int MAX_BUTTON_CODE;
    private float[] mAxisValue;
    /**
     * Stays set until resetButtonUp or reset, so a release that happens between two polls is still
     * seen even if the button has been pressed again.
     */
    private boolean[] mButtonUpCache;
    private int[] mButtonValue;
    private String mDeviceId;
    private GamepadDeviceType mDeviceType;
    private int mInputDeviceId;
    private String mName;
    private GamepadNumber mNumber;
    int[] mState;

    static {
        fixHelper.fixfunc(new int[]{274, 275, 276, 277, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287, 288, 289});
    }

    public static GamepadDevice createInstance(String deviceId, GamepadNumber number, String name, GamepadDeviceType type) {
        return new GamepadDeviceImpl(deviceId, number, name, type);
    }

    private GamepadDeviceImpl(String deviceId, GamepadNumber number, String name, GamepadDeviceType type) {
        this.mDeviceId = deviceId;
        this.mNumber = number;
        this.mName = name;
        this.mDeviceType = type;
        // Sized from the enum, so every StateCode ordinal has a slot.
        this.mState = new int[StateCode.values().length];
        this.MAX_BUTTON_CODE = 1001;
        this.MAX_AXIS_CODE = 65;
        // Codes 0 through 1001 inclusive need 1002 slots, which is why one is added.
        this.mButtonValue = new int[(this.MAX_BUTTON_CODE + 1)];
        this.mButtonUpCache = new boolean[(this.MAX_BUTTON_CODE + 1)];
        this.mAxisValue = new float[(this.MAX_AXIS_CODE + 1)];
        // Needed because a new int array holds 0, which is a valid ordinal and would read as a
        // real action. After reset, state and button slots hold -1, axes hold 0 and release flags
        // are false.
        reset();
    }

    @Override
    public String getDeviceId() {
        return this.mDeviceId;
    }

    public void setInputDeviceId(int inputDeviceId) {
        this.mInputDeviceId = inputDeviceId;
    }

    @Override
    public int getInputDeviceId() {
        return this.mInputDeviceId;
    }

    @Override
    public GamepadNumber getNumber() {
        return this.mNumber;
    }

    @Override
    public String getName() {
        return this.mName;
    }

    @Override
    public GamepadDeviceType getDeviceType() {
        return this.mDeviceType;
    }

    // mState holds the last StateAction ordinal for each StateCode, -1 when unknown
    @Override
    public void updateState(StateInputEvent event) {
        // A null event, state or action leaves the table unchanged.
        if (event != null && event.getState() != null && event.getAction() != null) {
            this.mState[event.getState().ordinal()] = event.getAction().ordinal();
        }
    }

    @Override
    public StateAction getState(StateCode state) {
        // A null state and a slot still at -1 both give null, which means unknown.
        if (state != null) {
            int action = this.mState[state.ordinal()];
            if (action >= 0) {
                return StateAction.values()[action];
            }
        }
        return null;
    }

    // mButtonValue holds the last ButtonAction ordinal for each button code, -1 when unknown
    @Override
    public void updateButton(ButtonInputEvent event) {
        // Expects a non-null event; the manager runs ButtonInputEvent.check before calling. Only a
        // release touches the flag, and a later press does not clear it.
        if (event.getButtonCode() != null && event.getAction() != null) {
            this.mButtonValue[event.getButtonCode().getCode()] = event.getAction().ordinal();
            if (ButtonAction.BTN_ACTION_UP == event.getAction()) {
                this.mButtonUpCache[event.getButtonCode().getCode()] = true;
            }
        }
    }

    @Override
    public ButtonAction getButton(ButtonCode button) {
        // Maps the stored ordinal back only for down and up. The value -1, or any other ordinal,
        // gives null.
        int ret = this.mButtonValue[button.getCode()];
        if (ret == ButtonAction.BTN_ACTION_DOWN.ordinal()) {
            return ButtonAction.BTN_ACTION_DOWN;
        }
        if (ret == ButtonAction.BTN_ACTION_UP.ordinal()) {
            return ButtonAction.BTN_ACTION_UP;
        }
        return null;
    }

    @Override
    public boolean getButtonUp(ButtonCode button) {
        // Only reads the flag and never clears it, so callers call resetButtonUp before they can
        // see the next release.
        return this.mButtonUpCache[button.getCode()];
    }

    @Override
    public void resetButtonUp() {
        for (int i = 0; i < this.mButtonUpCache.length; i++) {
            this.mButtonUpCache[i] = false;
        }
    }

    @Override
    public void updateAxis(AxisInputEvent event) {
        // Copies each code and value pair into the axis table. Codes outside 0 through 65 are
        // skipped rather than failing, so an unknown axis code is dropped without notice.
        int[] codes = event.getAxisCodes();
        float[] values = event.getAxisValues();
        if (values != null && codes != null) {
            for (int i = 0; i < values.length && i < codes.length; i++) {
                int code = codes[i];
                if (code >= 0 && code < this.mAxisValue.length) {
                    this.mAxisValue[code] = values[i];
                }
            }
        }
    }

    @Override
    public float getAxis(AxisCode axis) {
        // The raw axes return the stored value as-is, the same as the final return.
        if (AxisCode.RAW_AXIS_X == axis || AxisCode.RAW_AXIS_Y == axis) {
            return this.mAxisValue[axis.getCode()];
        }
        float value = 0.0f;
        // The hat axes report only an exact -1 or 1. Anything between reads as 0, so 0.7 gives
        // 0.
        if (AxisCode.AXIS_HAT_X == axis || AxisCode.AXIS_HAT_Y == axis) {
            value = this.mAxisValue[axis.getCode()];
            if (value == -1.0f || value == 1.0f) {
                return value;
            }
            return 0.0f;
        }
        // Every other axis, such as the sticks and triggers, returns its stored value unchanged.
        return this.mAxisValue[axis.getCode()];
    }

    @Override
    public void reset() {
        // Values go back to unknown, not to a released state.
        for (int i = 0; i < this.mState.length; i++) {
            this.mState[i] = -1;
        }
        // The release-flag table and the button table have the same length, so one loop clears
        // both.
        for (int i = 0; i < this.mButtonValue.length; i++) {
            this.mButtonUpCache[i] = false;
            this.mButtonValue[i] = -1;
        }
        for (int i = 0; i < this.mAxisValue.length; i++) {
            this.mAxisValue[i] = 0.0f;
        }
    }
}
