/*
 * Carries one snapshot of gamepad axis readings from a device, keyed by integer axis code. Each
 * constructor fills two things: a SparseArray lookup that backs the getters, and a pair of
 * parallel code and value arrays that bulk readers use. Only the arrays go into a Parcel, and the
 * parcel constructor rebuilds the lookup from them. An axis missing from the lookup reads as 0
 * through every getter.
 */
package com.prirevo.gamepad.sdk.input.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.AxisCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.event.AxisEvent;

public final class AxisInputEvent extends BaseInputEvent implements Parcelable {
    /**
     * Lookup from axis code to value that backs every getter.
     */
    SparseArray<Float> mAxis;
    /**
     * mCodes[i] and mValues[i] form one pair. getAxisCodes and getAxisValues return these same
     * array objects, so a caller that writes into them changes what gets parceled but not the
     * lookup.
     */
    int[] mCodes;
    float[] mValues;

    static {
        fixHelper.fixfunc(new int[]{2977, 2978, 2979, 2980, 2981, 2982, 2983, 2984, 2985, 2986, 2987, 2988, 2989, 2990,
                2991, 2992, 2993, 2994, 2995, 2996});
    }

    public AxisInputEvent(long eventTime, String deviceId, float x, float y, float z, float rz, float hatX, float hatY, float l, float r) {
        super(eventTime, deviceId);
        // Fixed order of the eight standard axes. mValues below must follow the same order, so x
        // pairs with AXIS_X and r pairs with AXIS_RTRIGGER.
        this.mCodes = new int[]{AxisCode.AXIS_X.getCode(), AxisCode.AXIS_Y.getCode(), AxisCode.AXIS_Z.getCode(),
                AxisCode.AXIS_RZ.getCode(), AxisCode.AXIS_HAT_X.getCode(), AxisCode.AXIS_HAT_Y.getCode(),
                AxisCode.AXIS_LTRIGGER.getCode(), AxisCode.AXIS_RTRIGGER.getCode()};
        this.mValues = new float[]{x, y, z, rz, hatX, hatY, l, r};
        this.mAxis = new SparseArray<Float>();
        // No raw axes are set here, so getRawX and getRawY return 0 for events built this way.
        for (int i = 0; i < this.mCodes.length; i++) {
            this.mAxis.put(this.mCodes[i], this.mValues[i]);
        }
    }

    /**
     * Codes and values pair by index and stop at the shorter array, and a null array in either
     * pair skips that whole pair. Raw pairs are put after the normal ones, so a code that appears
     * in both keeps the raw value.
     */
    public AxisInputEvent(long eventTime, String deviceId, AxisCode[] codes, float[] values, AxisCode[] rawCodes, float[] rawValues) {
        super(eventTime, deviceId);
        this.mAxis = new SparseArray<Float>();
        if (codes != null && values != null) {
            for (int i = 0; i < codes.length && i < values.length; i++) {
                this.mAxis.put(codes[i].getCode(), values[i]);
            }
        }
        if (rawCodes != null && rawValues != null) {
            for (int i = 0; i < rawCodes.length && i < rawValues.length; i++) {
                this.mAxis.put(rawCodes[i].getCode(), rawValues[i]);
            }
        }
        // flatten the map into parallel code/value arrays
        this.mCodes = new int[this.mAxis.size()];
        this.mValues = new float[this.mAxis.size()];
        // SparseArray keeps its keys sorted, so the arrays come out in ascending code order rather
        // than input order; codes {Y, X} yield X first when X has the smaller code.
        for (int i = 0; i < this.mAxis.size(); i++) {
            this.mCodes[i] = this.mAxis.keyAt(i);
            this.mValues[i] = this.mAxis.valueAt(i);
        }
    }

    /**
     * Each fixed-axis getter checks indexOfKey first because SparseArray.get returns null for a
     * missing key, which would fail when unboxed to float. A missing axis gives 0 instead.
     */
    public final float getRawX() {
        if (this.mAxis.indexOfKey(AxisCode.RAW_AXIS_X.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.RAW_AXIS_X.getCode());
        }
        return 0.0f;
    }

    public final float getRawY() {
        if (this.mAxis.indexOfKey(AxisCode.RAW_AXIS_Y.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.RAW_AXIS_Y.getCode());
        }
        return 0.0f;
    }

    public final float getX() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_X.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_X.getCode());
        }
        return 0.0f;
    }

    public final float getY() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_Y.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_Y.getCode());
        }
        return 0.0f;
    }

    public final float getZ() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_Z.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_Z.getCode());
        }
        return 0.0f;
    }

    public final float getRZ() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_RZ.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_RZ.getCode());
        }
        return 0.0f;
    }

    public final float getHatX() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_HAT_X.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_HAT_X.getCode());
        }
        return 0.0f;
    }

    public final float getHatY() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_HAT_Y.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_HAT_Y.getCode());
        }
        return 0.0f;
    }

    public final float getLTrigger() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_LTRIGGER.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_LTRIGGER.getCode());
        }
        return 0.0f;
    }

    public final float getRTrigger() {
        if (this.mAxis.indexOfKey(AxisCode.AXIS_RTRIGGER.getCode()) >= 0) {
            return this.mAxis.get(AxisCode.AXIS_RTRIGGER.getCode());
        }
        return 0.0f;
    }

    public final float getAxisValue(AxisCode axis) {
        return getAxisValue(axis.getCode());
    }

    /**
     * General form of the named getters: it accepts any code, including ones no named getter
     * covers, and gives 0 when the code is absent.
     */
    public final float getAxisValue(int code) {
        if (this.mAxis.indexOfKey(code) >= 0) {
            return this.mAxis.get(code);
        }
        return  0.0f;
    }

    public int[] getAxisCodes() {
        return this.mCodes;
    }

    public float[] getAxisValues() {
        return this.mValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base fields go first and the arrays after, and the parcel constructor must read them in
        // the same order.
        super.writeToParcel(out, flags);
        out.writeIntArray(this.mCodes);
        out.writeFloatArray(this.mValues);
    }

    /**
     * Creator that rebuilds instances through the package-private parcel constructor.
     */
    public static Parcelable.Creator<AxisInputEvent> CREATOR = new ParcelableCreator();

    /**
     * A null array on either side leaves the lookup empty, and arrays of different lengths pair
     * only up to the shorter one.
     */
    AxisInputEvent(Parcel parcel) {
        super(parcel);
        this.mCodes = parcel.createIntArray();
        this.mValues = parcel.createFloatArray();
        this.mAxis = new SparseArray<Float>();
        if (this.mCodes != null && this.mValues != null) {
            for (int i = 0; i < this.mCodes.length && i < this.mValues.length; i++) {
                this.mAxis.put(this.mCodes[i], this.mValues[i]);
            }
        }
    }
    static class ParcelableCreator implements Parcelable.Creator<AxisInputEvent> {
        static {
            fixHelper.fixfunc(new int[]{2609, 2610, 2611, 2612, 2613});
        }

        ParcelableCreator() {
        }

        public AxisInputEvent createFromParcel(Parcel parcel) {

            return new AxisInputEvent(parcel);
        }

        public AxisInputEvent[] newArray(int size) {
            return new AxisInputEvent[size];
        }
    }

    /**
     * Rejects a null event or one without a device id. The axis data is not checked, so an event
     * with no axes passes.
     */
    public static boolean check(AxisInputEvent event) {
        if (event == null || event.mDeviceId == null) {
            return false;
        }
        return true;
    }

    /**
     * Wraps this event with the gamepad number the caller has assigned to its device.
     */
    public final AxisEvent toAxisEvent(GamepadNumber number) {
        return new AxisEvent(number, this);
    }
}
