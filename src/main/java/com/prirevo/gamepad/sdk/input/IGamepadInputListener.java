/*
 * Defines a Binder callback interface over which a gamepad input service delivers button, axis and
 * state events to a listener, possibly in another process. Stub.asInterface returns either the
 * local object or a Proxy. The Proxy writes each event into a Parcel behind a presence flag and
 * blocks until the listener's side replies. Stub.onTransact reads that flag, rebuilds the event
 * with the event class's CREATOR and calls the matching method.
 */
package com.prirevo.gamepad.sdk.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.prirevo.gamepad.sdk.input.event.AxisInputEvent;
import com.prirevo.gamepad.sdk.input.event.ButtonInputEvent;
import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

public interface IGamepadInputListener extends IInterface {
    abstract class Stub extends Binder implements IGamepadInputListener {
        /**
         * This is the token that Proxy.send writes first and enforceInterface checks on arrival.
         */
        private static final String DESCRIPTOR = "com.prirevo.gamepad.sdk.input.IGamepadInputListener";

        // Transaction codes of the listener methods.
        static final int TRANSACTION_onButtonInputEvent = 1;
        static final int TRANSACTION_onAxisInputEvent = 2;
        static final int TRANSACTION_onStateInputEvent = 3;

        /**
         * A null binder gives null, a binder in the same process gives back the attached Stub
         * itself, and any other binder is wrapped in a Proxy.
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
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onButtonInputEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means the sender passed null, so the listener method is called
                    // with null. A nonzero flag means the event's fields follow in the parcel.
                    this.onButtonInputEvent(data.readInt() != 0 ? ButtonInputEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAxisInputEvent:
                    data.enforceInterface(DESCRIPTOR);
                    this.onAxisInputEvent(data.readInt() != 0 ? AxisInputEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStateInputEvent:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStateInputEvent(data.readInt() != 0 ? StateInputEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
            }
            // Codes other than the three events fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGamepadInputListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends the event as one call with the interface token, a remote exception being
             * thrown here.
             */
            private void send(int code, Parcelable event) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 flag lets a null event cross the boundary. It must come before
                    // the event fields because onTransact reads it first.
                    if (event != null) {
                        data.writeInt(1);
                        // Written with flags 0 rather than PARCELABLE_WRITE_RETURN_VALUE, because
                        // the event is an argument and not a return value.
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A synchronous transact: the caller waits until the listener method has
                    // returned on the other side.
                    this.mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception that the listener side wrote into the reply; on
                    // success the Stub writes no exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onButtonInputEvent(ButtonInputEvent event) throws RemoteException {
                send(TRANSACTION_onButtonInputEvent, event);
            }

            public void onAxisInputEvent(AxisInputEvent event) throws RemoteException {
                send(TRANSACTION_onAxisInputEvent, event);
            }

            public void onStateInputEvent(StateInputEvent event) throws RemoteException {
                send(TRANSACTION_onStateInputEvent, event);
            }
        }
    }

    void onButtonInputEvent(ButtonInputEvent event) throws RemoteException;

    void onAxisInputEvent(AxisInputEvent event) throws RemoteException;

    void onStateInputEvent(StateInputEvent event) throws RemoteException;
}
