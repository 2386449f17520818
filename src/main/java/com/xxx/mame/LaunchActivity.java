/*
 * Shows a launch screen unless the "skip_launch" preference is set, in which case it goes straight
 * to MainActivity. The checkbox writes that preference through LaunchActivity$1. A touch on the
 * root layout (LaunchActivity$2) or a center, enter or A key press starts the game, and every path
 * ends in start.
 */
package com.xxx.mame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.ali.fixHelper;

public class LaunchActivity extends Activity {

  private SharedPreferences mSharedSettings;
  private View.OnTouchListener mOnRootLayoutTouchListener;
  private FrameLayout mRootLayout;
  private CheckBox mSkipCheckBox;
  /**
   * Set by the first start call, so the many touch and key events that follow do not open
   * MainActivity again.
   */
  private boolean mIsLaunch;

  static {
    fixHelper.fixfunc(new int[]{1974, 1975, 1976, 1977});
  }

  // Lets the listener classes reach the private members
  static SharedPreferences getSharedSettings(LaunchActivity activity) {
    return activity.mSharedSettings;
  }

  static void callStart(LaunchActivity activity) {
    activity.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSharedSettings = getSharedPreferences("settings", MODE_PRIVATE);
    if (mSharedSettings.getBoolean("skip_launch", false)) {
      start();
      // Returns before setContentView because the activity is already finishing, so no views or
      // listeners are set up.
      return;
    }
    setContentView(R.layout.launch);
    mRootLayout = findViewById(R.id.launch_root);
    mSkipCheckBox = findViewById(R.id.skip_checkbox);
    mSkipCheckBox.setOnCheckedChangeListener(new LaunchActivity$1(this));
    mOnRootLayoutTouchListener = new LaunchActivity$2(this);
    mRootLayout.setOnTouchListener(mOnRootLayoutTouchListener);
  }

  private void start() {
    if (mIsLaunch) {
      return;
    }
    mIsLaunch = true;
    startActivity(new Intent(this, MainActivity.class));
    // Finishing removes the launch screen from the back stack, so pressing back in MainActivity
    // does not return here.
    finish();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Both key down and key up come through here; whichever arrives first triggers start.
    switch (event.getKeyCode()) {
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
      case KeyEvent.KEYCODE_BUTTON_A:
        start();
        return true;
    }
    // All other keys get the default handling.
    return super.dispatchKeyEvent(event);
  }

}
