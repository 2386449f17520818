/*
 * Holds the two fields every input event shares, the event time and the device id string, and
 * writes them to a Parcel as a long followed by a string. Subclasses call super.writeToParcel
 * first and the parcel constructor first, so this prefix must be read and written in matching
 * order.
 */
package com.prirevo.gamepad.sdk.input.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

public class BaseInputEvent implements Parcelable {
    String mDeviceId;
    long mEventTime;

    static {
        fixHelper.fixfunc(new int[]{2345, 2346, 2347, 2348, 2349, 2350});
    }

    public BaseInputEvent(long eventTime, String deviceId) {
        this.mEventTime = eventTime;
        this.mDeviceId = deviceId;
    }

    /**
     * Reads in the order writeToParcel writes: time first, then device id.
     */
    public BaseInputEvent(Parcel parcel) {
        this.mEventTime = parcel.readLong();
        this.mDeviceId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.mEventTime);
        out.writeString(this.mDeviceId);
    }

    /**
     * Creator for a plain base event. Each subclass declares its own CREATOR that matches its full
     * layout.
     */
    public static Parcelable.Creator<BaseInputEvent> CREATOR = new ParcelableCreator();

    static class ParcelableCreator implements Parcelable.Creator<BaseInputEvent> {
        static {
            fixHelper.fixfunc(new int[]{452, 453, 454, 455, 456});
        }

        ParcelableCreator() {
        }

        public BaseInputEvent createFromParcel(Parcel parcel) {

            return new BaseInputEvent(parcel);
        }

        public BaseInputEvent[] newArray(int size) {
            return new BaseInputEvent[size];
        }
    }

    public final long getEventTime() {
        return this.mEventTime;
    }

    public final String getDeviceId() {
        return this.mDeviceId;
    }
}
