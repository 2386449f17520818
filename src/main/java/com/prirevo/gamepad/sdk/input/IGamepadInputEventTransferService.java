package com.prirevo.gamepad.sdk.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.prirevo.gamepad.sdk.input.event.StateInputEvent;

public interface IGamepadInputEventTransferService extends IInterface {

    /**
     * Server-side base: a service extends Stub and implements the interface methods.
     */
    abstract class Stub extends Binder implements IGamepadInputEventTransferService {
        /**
         * Interface token. Both ends must use the same string, or queryLocalInterface finds no
         * local object.
         */
        private static final String DESCRIPTOR = "com.prirevo.gamepad.sdk.input.IGamepadInputEventTransferService";

        /**
         * Both ends of the Binder call must agree on these codes. Renumbering any of them breaks
         * peers built with the current values.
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
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            // Within the same process the local object is returned directly, so calls skip Parcel
            // marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGamepadInputEventTransferService) {
                return (IGamepadInputEventTransferService) iin;
            }
            // Otherwise calls go through a Proxy that wraps the remote binder.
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

        private static class Proxy implements IGamepadInputEventTransferService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
            }

            public IBinder asBinder() {
                return null;
            }

            public String getInterfaceDescriptor() {
                return null;
            }

            @Override
            public void registerListener(IGamepadInputListener listener, int flags) throws RemoteException {

            }

            @Override
            public void unregisterListener(IGamepadInputListener listener, int flags) throws RemoteException {
            }

            @Override
            public StateInputEvent[] getExistStateEventAtFirst() throws RemoteException {

                return null;
            }

            @Override
            public void onConnected(String statusParam) throws RemoteException {

            }

            @Override
            public boolean canFeedback(int duration) throws RemoteException {

                return false;
            }

            @Override
            public void forceFeedbackCancel(int id) throws RemoteException {
            }

            @Override
            public void forceFeedbackWithPattern(int id, long[] pattern, int[] durations, int[] strengths, int orientation)
                    throws RemoteException {
            }

            @Override
            public void forceFeedback(int id, int numIterations, int duration, long intensity) throws RemoteException {
            }
        }
    }

    /**
     * The int argument identifies the device the listener is registered for. Unregister with the
     * same value.
     */
    void registerListener(IGamepadInputListener listener, int device) throws RemoteException;

    void unregisterListener(IGamepadInputListener listener, int device) throws RemoteException;

    StateInputEvent[] getExistStateEventAtFirst() throws RemoteException;

    void onConnected(String statusParam) throws RemoteException;

    /**
     * Asks whether feedback is possible before a forceFeedback call.
     */
    boolean canFeedback(int device) throws RemoteException;

    /**
     * The id passed here selects which feedback request to cancel.
     */
    void forceFeedbackCancel(int id) throws RemoteException;

    void forceFeedbackWithPattern(int id, long[] pattern, int[] durations, int[] strengths, int orientation) throws RemoteException;

    void forceFeedback(int id, int numIterations, int duration, long intensity) throws RemoteException;
}
