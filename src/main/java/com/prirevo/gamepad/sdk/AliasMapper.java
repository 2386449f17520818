package com.prirevo.gamepad.sdk;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;

import java.util.HashMap;

/**
 * Alias tables used by the String overloads in Gamepad. Button and axis aliases live in separate
 * maps, both created empty in the constructor.
 */
class AliasMapper {

    private HashMap<String, ButtonCode> btnMapping;
    private HashMap<String, AxisCode> axisMapping;

    static {
        // binds the native method implementations
        fixHelper.fixfunc(new int[]{2680, 2681, 2682, 2683, 2684, 2685, 2686});
    }

    AliasMapper() {
        btnMapping = new HashMap<String, ButtonCode>();
        axisMapping = new HashMap<String, AxisCode>();
    }

    /**
     * Overloads without a GamepadNumber take no pad number. Lookups always take one.
     */
    public native void setButtonAlias(String alias, ButtonCode btnCode);
    public native void setButtonAlias(String alias, ButtonCode btnCode, GamepadNumber number);
    public native ButtonCode getButton(String alias, GamepadNumber number);
    public native void setAxisAlias(String alias, AxisCode axisCode);
    public native void setAxisAlias(String alias, AxisCode axisCode, GamepadNumber number);
    public native AxisCode getAxis(String alias, GamepadNumber number);
}
