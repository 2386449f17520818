/*
 * Stops the retry loop it was given when run. stop() only sets a flag, so the loop ends at its
 * next check rather than at once, and a bindService call already under way still completes.
 */
package com.prirevo.gamepad.sdk.input.impl;

import com.ali.fixHelper;

class GamepadDeviceInputEventTransferClient$ServiceConnectionRetryRunnable$1 implements Runnable {
    GamepadDeviceInputEventTransferClient.ServiceConnectionRetryRunnable retryRunnable;

    static {
        fixHelper.fixfunc(new int[]{984, 985});
    }

    GamepadDeviceInputEventTransferClient$ServiceConnectionRetryRunnable$1(GamepadDeviceInputEventTransferClient.ServiceConnectionRetryRunnable retryRunnable) {
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void run() {
        this.retryRunnable.stop();
    }
}
