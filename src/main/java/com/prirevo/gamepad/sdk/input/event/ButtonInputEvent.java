/*
 * Carries one button change for a device: which button, and whether it went up or down. Both enums
 * travel through the Parcel as Serializable after the base fields. The manager calls check()
 * before it acts on an event.
 */
package com.prirevo.gamepad.sdk.input.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.constant.ButtonAction;
import com.prirevo.gamepad.sdk.constant.ButtonCode;
import com.prirevo.gamepad.sdk.constant.GamepadNumber;
import com.prirevo.gamepad.sdk.event.ButtonEvent;

public final class ButtonInputEvent extends BaseInputEvent implements Parcelable {
    ButtonAction mAction;
    ButtonCode mCode;

    static {
        fixHelper.fixfunc(new int[]{815, 816, 817, 818, 819, 820, 821});
    }

    public ButtonInputEvent(long eventTime, String deviceId, ButtonAction action, ButtonCode code) {
        super(eventTime, deviceId);
        this.mAction = action;
        this.mCode = code;
    }

    /**
     * Action, code and device id must all be non-null; the event time is not checked.
     */
    public static boolean check(ButtonInputEvent event) {
        if (event == null || event.mAction == null || event.mCode == null || event.mDeviceId == null) {
            return false;
        }
        return true;
    }

    public final ButtonAction getAction() {
        return this.mAction;
    }

    public final ButtonCode getButtonCode() {
        return this.mCode;
    }

    /**
     * Binds this event to the number the caller has assigned to its gamepad.
     */
    public final ButtonEvent toButtonEvent(GamepadNumber number) {
        return new ButtonEvent(number, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Action is written before code. The parcel constructor reads them back in that order and
        // casts them, so swapping the order on one side breaks the casts.
        super.writeToParcel(out, flags);
        out.writeSerializable(this.mAction);
        out.writeSerializable(this.mCode);
    }

    /**
     * Creator that restores instances through the parcel constructor.
     */
    public static Parcelable.Creator<ButtonInputEvent> CREATOR = new ParcelableCreator();

    /**
     * Reads the base fields first through super, matching writeToParcel.
     */
    ButtonInputEvent(Parcel parcel) {
        super(parcel);
        this.mAction = (ButtonAction) parcel.readSerializable();
        this.mCode = (ButtonCode) parcel.readSerializable();
    }
    static class ParcelableCreator implements Parcelable.Creator<ButtonInputEvent> {
        static {
            fixHelper.fixfunc(new int[]{2827, 2828, 2829, 2830, 2831});
        }

        ParcelableCreator() {
        }

        public ButtonInputEvent createFromParcel(Parcel parcel) {

            return new ButtonInputEvent(parcel);
        }

        public ButtonInputEvent[] newArray(int size) {
            return new ButtonInputEvent[size];
        }
    }
}
