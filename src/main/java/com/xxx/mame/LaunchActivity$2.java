/*
 * Touch listener for the launch screen that starts the game on any touch event and returns true to
 * consume it. Repeated touches are harmless because start ignores every call after the first.
 */
package com.xxx.mame;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class LaunchActivity$2 implements
    android.view.View.OnTouchListener {

  static {
    fixHelper.fixfunc(new int[]{2448, 2449});
  }

  LaunchActivity$2(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    LaunchActivity.callStart(launchActivity);
    return true;
  }

  LaunchActivity launchActivity;
}
