package com.xxx.mame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.ali.fixHelper;

/**
 * The listener classes keep a LaunchActivity reference and reach its private members only through
 * the static methods below.
 */
public class LaunchActivity extends Activity {

  private SharedPreferences mSharedSettings;
  private View.OnTouchListener mOnRootLayoutTouchListener;
  private FrameLayout mRootLayout;
  private CheckBox mSkipCheckBox;
  private boolean mIsLaunch;

  static {
    fixHelper.fixfunc(new int[]{1974, 1975, 1976, 1977});
  }

  // Lets the listener classes reach the private members
  static SharedPreferences getSharedSettings(LaunchActivity activity) {
    return activity.mSharedSettings;
  }

  /**
   * Static entry so listener classes can run the private start().
   */
  static void callStart(LaunchActivity activity) {
    activity.start();
  }

  @Override
  protected native void onCreate(Bundle savedInstanceState);

  private native void start();

  @Override
  public native boolean dispatchKeyEvent(KeyEvent event);

}
