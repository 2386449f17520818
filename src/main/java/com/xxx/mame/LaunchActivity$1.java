package com.xxx.mame;

import android.widget.CompoundButton;

import com.ali.fixHelper;

/**
 * Keeps the activity passed in, so the callback can reach it through LaunchActivity's
 * static accessors.
 */
class LaunchActivity$1 implements
    android.widget.CompoundButton.OnCheckedChangeListener {

  static {
    fixHelper.fixfunc(new int[]{191, 192});
  }

  LaunchActivity$1(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    LaunchActivity.getSharedSettings(launchActivity).edit().putBoolean("skip_launch", isChecked).apply();
  }

  LaunchActivity launchActivity;
}
