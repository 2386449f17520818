/*
 * Defines a Binder interface for a gamepad input service, together with its Parcel encoding.
 * Stub.asInterface gives callers either the service object itself, when it lives in the same
 * process, or a Proxy. The Proxy writes the arguments into a Parcel, sends them under a
 * transaction code and reads the reply. On the service side, Stub.onTransact reads the arguments
 * back in the same order and calls the abstract methods a subclass implements. The calls register
 * IGamepadInputListener callbacks, fetch a StateInputEvent array, pass a connection notice and
 * drive force feedback.
 */
package com.prirevo.gamepad.sdk.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

public interface IGamepadInputEventTransferService extends IInterface {

    abstract class Stub extends Binder implements IGamepadInputEventTransferService {
        /**
         * This is the interface token. Every Proxy call writes it first and enforceInterface
         * checks it, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.prirevo.gamepad.sdk.input.IGamepadInputEventTransferService";

        /**
         * These codes are the wire protocol between Proxy and onTransact. A call reaches the right
         * method only if both sides use the same number for it.
         */
        static final int TRANSACTION_registerListener = 1;
        static final int TRANSACTION_unregisterListener = 2;
        static final int TRANSACTION_getExistStateEventAtFirst = 3;
        static final int TRANSACTION_onConnected = 4;
        static final int TRANSACTION_canFeedback = 5;
        static final int TRANSACTION_forceFeedbackCancel = 6;
        static final int TRANSACTION_forceFeedbackWithPattern = 7;
        static final int TRANSACTION_forceFeedback = 8;

        /**
         * Cast an IBinder object into an IGamepadInputEventTransferService interface, generating a
         * proxy if needed.
         */
        public static IGamepadInputEventTransferService asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // In the binder's own process, queryLocalInterface returns the object attached by the
            // Stub constructor, so local calls skip parceling altogether.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGamepadInputEventTransferService) {
                return (IGamepadInputEventTransferService) iin;
            }
            return new Proxy(obj);
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets asInterface return it
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's interface query with the descriptor, without
                    // checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerListener:
                    // enforceInterface throws a SecurityException when the token the caller wrote
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the binder first and then the int, the order in which
                    // Proxy.registerListener writes them. A null binder becomes a null listener.
                    this.registerListener(IGamepadInputListener.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterListener(IGamepadInputListener.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getExistStateEventAtFirst:
                    data.enforceInterface(DESCRIPTOR);
                    StateInputEvent[] events = this.getExistStateEventAtFirst();
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE marks each event as a return value. A null
                    // array is written as length -1 and reads back as null in the Proxy.
                    reply.writeTypedArray(events, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_onConnected:
                    data.enforceInterface(DESCRIPTOR);
                    this.onConnected(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_canFeedback:
                    data.enforceInterface(DESCRIPTOR);
                    boolean can = this.canFeedback(data.readInt());
                    reply.writeNoException();
                    // The boolean travels as the int 1 or 0, which Proxy.canFeedback turns back
                    // into a boolean with != 0.
                    reply.writeInt(can ? 1 : 0);
                    return true;
                case TRANSACTION_forceFeedbackCancel:
                    data.enforceInterface(DESCRIPTOR);
                    this.forceFeedbackCancel(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_forceFeedbackWithPattern:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so id, pattern, durations, strengths
                    // and orientation are read in the order Proxy.forceFeedbackWithPattern writes
                    // them.
                    this.forceFeedbackWithPattern(data.readInt(), data.createLongArray(), data.createIntArray(),
                            data.createIntArray(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_forceFeedback:
                    data.enforceInterface(DESCRIPTOR);
                    // The three readInt calls and the readLong run left to right, matching id,
                    // numIterations, duration and intensity as the Proxy writes them.
                    this.forceFeedback(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that turns each method into one transaction on mRemote.
         */
        private static class Proxy implements IGamepadInputEventTransferService {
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
             * Sends data (recycled here) as one call and returns the reply past its exception
             * header, a remote exception being thrown here. The caller recycles the reply.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes the call synchronous: transact returns only after the service
                    // has written its reply.
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // data is recycled on every path, so a parcel obtained from begin must not be
                    // touched after it is passed to call.
                    data.recycle();
                }
                return reply;
            }

            /**
             * A call's parcel, starting with the interface token.
             */
            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void registerListener(IGamepadInputListener listener, int flags) throws RemoteException {
                Parcel data = begin();
                // A null listener is sent as a null binder, which the Stub side turns back into a
                // null listener.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                data.writeInt(flags);
                call(TRANSACTION_registerListener, data).recycle();
            }

            @Override
            public void unregisterListener(IGamepadInputListener listener, int flags) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                data.writeInt(flags);
                call(TRANSACTION_unregisterListener, data).recycle();
            }

            @Override
            public StateInputEvent[] getExistStateEventAtFirst() throws RemoteException {
                // This call takes no arguments, so only the token parcel from begin is sent.
                Parcel reply = call(TRANSACTION_getExistStateEventAtFirst, begin());
                // Reads the typed array that onTransact wrote; the result is null when the service
                // returned null.
                StateInputEvent[] events = reply.createTypedArray(StateInputEvent.CREATOR);
                reply.recycle();
                return events;
            }

            @Override
            public void onConnected(String statusParam) throws RemoteException {
                Parcel data = begin();
                data.writeString(statusParam);
                call(TRANSACTION_onConnected, data).recycle();
            }

            @Override
            public boolean canFeedback(int duration) throws RemoteException {
                Parcel data = begin();
                data.writeInt(duration);
                Parcel reply = call(TRANSACTION_canFeedback, data);
                // Any nonzero int counts as true, matching the 1 or 0 that onTransact writes.
                boolean can = reply.readInt() != 0;
                reply.recycle();
                return can;
            }

            @Override
            public void forceFeedbackCancel(int id) throws RemoteException {
                Parcel data = begin();
                data.writeInt(id);
                call(TRANSACTION_forceFeedbackCancel, data).recycle();
            }

            @Override
            public void forceFeedbackWithPattern(int id, long[] pattern, int[] durations, int[] strengths, int orientation)
                    throws RemoteException {
                Parcel data = begin();
                data.writeInt(id);
                // Arrays are written with their length first, so null arrays come back as null
                // through createLongArray and createIntArray.
                data.writeLongArray(pattern);
                data.writeIntArray(durations);
                data.writeIntArray(strengths);
                data.writeInt(orientation);
                call(TRANSACTION_forceFeedbackWithPattern, data).recycle();
            }

            @Override
            public void forceFeedback(int id, int numIterations, int duration, long intensity) throws RemoteException {
                Parcel data = begin();
                data.writeInt(id);
                data.writeInt(numIterations);
                data.writeInt(duration);
                data.writeLong(intensity);
                call(TRANSACTION_forceFeedback, data).recycle();
            }
        }
    }

    void registerListener(IGamepadInputListener listener, int device) throws RemoteException;

    void unregisterListener(IGamepadInputListener listener, int device) throws RemoteException;

    StateInputEvent[] getExistStateEventAtFirst() throws RemoteException;

    void onConnected(String statusParam) throws RemoteException;

    boolean canFeedback(int device) throws RemoteException;

    void forceFeedbackCancel(int id) throws RemoteException;

    void forceFeedbackWithPattern(int id, long[] pattern, int[] durations, int[] strengths, int orientation) throws RemoteException;

    void forceFeedback(int id, int numIterations, int duration, long intensity) throws RemoteException;
}
