/*
 * Describes a change to one device's state, such as a connection or a disconnection. The event
 * carries the device id, display name, device type and the platform's integer input device id.
 * That last id is not a constructor argument: producers set it after creating the event, and the
 * manager overwrites it from a known device. Every field, including that id, is parceled after the
 * base fields.
 */
package com.prirevo.gamepad.sdk.input.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.GamepadDeviceType;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.constant.StateAction;
import com.prirevo.gamepad.sdk.constant.StateCode;
import com.prirevo.gamepad.sdk.event.StateEvent;

public final class StateInputEvent extends BaseInputEvent implements Parcelable {
    StateAction mAction;
    String mDeviceName;
    GamepadDeviceType mDeviceType;
    /**
     * Platform input device id. It stays 0 until setInputDeviceId is called.
     */
    private int mInputDeviceId;
    StateCode mState;

    static {
        fixHelper.fixfunc(new int[]{1866, 1867, 1868, 1869, 1870, 1871, 1872, 1873, 1874, 1875, 1876, 1877});
    }

    /**
     * The input device id is left at 0 here and must be set separately.
     */
    public StateInputEvent(long eventTime, String deviceId, String deviceName, StateCode state, StateAction action, GamepadDeviceType deviceType) {
        super(eventTime, deviceId);
        this.mDeviceName = deviceName;
        this.mState = state;
        this.mAction = action;
        this.mDeviceType = deviceType;
    }

    @Override
    public String toString() {
        // Multi-line debug text. The realDeviceId entry shows the integer input device id.
        return "StateInputEvent{" +
                "\ngamepad device id='" + this.mDeviceId + '\'' +
                "\nrealDeviceId='" + this.getInputDeviceId() + '\'' +
                "\ngamepad deviceType='" + this.mDeviceType + '\'' +
                "\ngamepad name='" + this.mDeviceName + '\'' +

                ",\nstateCode=" + this.mState +
                "\n, stateAction=" + this.mAction +
                "\n, state=" + '\''+
                "\nevent time='" + this.mEventTime + '\'' +
                '}';
    }

    /**
     * Binds this event to the gamepad number the manager assigned.
     */
    public final StateEvent toStateEvent(GamepadNumber number) {
        return new StateEvent(number, this);
    }

    public final StateCode getState() {
        return this.mState;
    }

    public final StateAction getAction() {
        return this.mAction;
    }

    public final String getDeviceName() {
        return this.mDeviceName;
    }

    public final GamepadDeviceType getDeviceType() {
        return this.mDeviceType;
    }

    public final int getInputDeviceId() {
        return this.mInputDeviceId;
    }

    /**
     * Can change after construction. The monitor sets it when it builds an event, and the manager
     * sets it from a known device before passing the event on.
     */
    public final void setInputDeviceId(int id) {
        this.mInputDeviceId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is name, state, action, type, then input device id. The parcel constructor
        // reads in exactly this order, with the three enums as Serializable.
        super.writeToParcel(out, flags);
        out.writeString(this.mDeviceName);
        out.writeSerializable(this.mState);
        out.writeSerializable(this.mAction);
        out.writeSerializable(this.mDeviceType);
        out.writeInt(this.mInputDeviceId);
    }

    public static Parcelable.Creator<StateInputEvent> CREATOR = new ParcelableCreator();

    /**
     * Mirrors writeToParcel, so an enum written as null comes back as null.
     */
    StateInputEvent(Parcel parcel) {
        super(parcel);
        this.mDeviceName = parcel.readString();
        this.mState = (StateCode) parcel.readSerializable();
        this.mAction = (StateAction) parcel.readSerializable();
        this.mDeviceType = (GamepadDeviceType) parcel.readSerializable();
        this.mInputDeviceId = parcel.readInt();
    }

    static class ParcelableCreator implements Parcelable.Creator<StateInputEvent> {
        static {
            fixHelper.fixfunc(new int[]{1063, 1064, 1065, 1066, 1067});
        }

        ParcelableCreator() {
        }

        public StateInputEvent createFromParcel(Parcel parcel) {

            return new StateInputEvent(parcel);
        }

        public StateInputEvent[] newArray(int size) {
            return new StateInputEvent[size];
        }
    }
}
