/*
 * Resolves string aliases to button and axis codes, with an optional per-gamepad override. A
 * binding made for one gamepad number is stored under the key alias + "@" + number, and a lookup
 * tries that key first, then the bare alias.
 */
package com.prirevo.gamepad.sdk;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;

import java.util.HashMap;

class AliasMapper {

    /**
     * Keys are either a bare alias or alias + "@" + the gamepad number's string form, and both
     * kinds share this one map.
     */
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

    public void setButtonAlias(String alias, ButtonCode btnCode) {
        btnMapping.put(alias, btnCode);
    }
    public void setButtonAlias(String alias, ButtonCode btnCode, GamepadNumber number) {
        btnMapping.put(alias + "@" + number, btnCode);
    }
    /**
     * Example: after setButtonAlias("jump", A) and setButtonAlias("jump", B, Second), Second
     * resolves to B and every other number to A; an alias never set returns null.
     */
    public ButtonCode getButton(String alias, GamepadNumber number) {
        ButtonCode btnCode = btnMapping.get(alias + "@" + number);
        return btnCode != null ? btnCode : btnMapping.get(alias);
    }
    public void setAxisAlias(String alias, AxisCode axisCode) {
        axisMapping.put(alias, axisCode);
    }
    public void setAxisAlias(String alias, AxisCode axisCode, GamepadNumber number) {
        axisMapping.put(alias + "@" + number, axisCode);
    }
    public AxisCode getAxis(String alias, GamepadNumber number) {
        AxisCode axisCode = axisMapping.get(alias + "@" + number);
        return axisCode != null ? axisCode : axisMapping.get(alias);
    }
}
