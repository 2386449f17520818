package com.prirevo.gamepad.sdk.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

/**
 * Callback interface a client implements to receive gamepad events over Binder.
 */
public interface IGamepadInputListener extends IInterface {
    abstract class Stub extends Binder implements IGamepadInputListener {
        /**
         * Must match on both ends of the Binder call, or asInterface wraps a local object in a
         * Proxy.
         */
        private static final String DESCRIPTOR = "com.prirevo.gamepad.sdk.input.IGamepadInputListener";

        // Transaction codes of the listener methods.
        static final int TRANSACTION_onButtonInputEvent = 1;
        static final int TRANSACTION_onAxisInputEvent = 2;
        static final int TRANSACTION_onStateInputEvent = 3;

        /**
         * Returns null for a null binder. In the same process it returns the local object;
         * otherwise it returns a Proxy.
         */
        public static IGamepadInputListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGamepadInputListener) {
                return (IGamepadInputListener) iin;
            }
            return new Proxy(obj);
        }

        public Stub() {

        }

        public IBinder asBinder() {
            return null;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return false;
        }

        private static class Proxy implements IGamepadInputListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {

            }

            public IBinder asBinder() {
                return null;
            }

            public String getInterfaceDescriptor() {
                return null;
            }

            public void onButtonInputEvent(ButtonInputEvent event) throws RemoteException {
            }

            public void onAxisInputEvent(AxisInputEvent event) throws RemoteException {
            }

            public void onStateInputEvent(StateInputEvent event) throws RemoteException {
            }
        }
    }

    void onButtonInputEvent(ButtonInputEvent event) throws RemoteException;

    void onAxisInputEvent(AxisInputEvent event) throws RemoteException;

    void onStateInputEvent(StateInputEvent event) throws RemoteException;
}
