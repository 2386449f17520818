/*
 * Walks the app through its start as a user would under Robolectric and prints each activity's
 * view tree to standard output, asserting nothing. open builds an activity, runs it through setup
 * and prints its content view. game takes the intent the launch screen started, tears the launch
 * screen down and opens MainActivity from that intent. start runs three launches in sequence: one
 * tap to start, one where the skip box is ticked before leaving, and a final plain launch.
 */
package com.xxx.mame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The start: runs the app as Android would, does the user's part and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

  /**
   * Returns the controller so that callers can drive the rest of the lifecycle. The title is
   * marked when the activity has already called finish during setup.
   */
  ActivityController<? extends Activity> open(Class<? extends Activity> c, Intent i) {
    ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, i).setup();
    System.out.println("== " + c.getSimpleName() + (ac.get().isFinishing() ? " (finishing at once)" : ""));
    print(ac.get().findViewById(android.R.id.content), "  ");
    return ac;
  }

  void print(View v, String in) {
    // Only positive ids are looked up as resource entry names. Views without an id (View.NO_ID is
    // -1) print an empty name.
    String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
    System.out.println(in + v.getClass().getSimpleName() + " " + id
        + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), in + "  ");
  }

  void game(ActivityController<? extends Activity> launch) {
    // getNextStartedActivity removes and returns the intent the launch screen started; it is null
    // if none was started. The launch screen is then destroyed before the game opens.
    Intent i = shadowOf(launch.get()).getNextStartedActivity();
    launch.pause().stop().destroy();
    ActivityController<? extends Activity> g = open(MainActivity.class, i);
    System.out.println("  GAME_ROM_FILE = " + MainActivity.GAME_ROM_FILE);
    g.pause().stop().destroy();
  }

  @Test
  public void start() {
    Context app = RuntimeEnvironment.getApplication();
    // the device's data dir (/data), in Robolectric's own temp dir
    ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", app.getFilesDir());
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    System.out.println("launcher intent: " + launcher);
    ActivityController<? extends Activity> a = open(LaunchActivity.class, launcher);
    System.out.println("-- the user taps the launch screen");
    // A single ACTION_DOWN at (5, 5) is enough here for the launch screen to start the game.
    a.get().findViewById(R.id.launch_root)
        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    game(a);
    System.out.println("-- the user starts the app again and ticks the skip box, then leaves");
    // This launch only ticks the skip box and leaves, so nothing is started. The third launch then
    // reads the stored choice and forwards straight to MainActivity, whose intent game picks up.
    a = open(LaunchActivity.class, launcher);
    a.get().findViewById(R.id.skip_checkbox).performClick();
    a.pause().stop().destroy();
    System.out.println("-- the user starts the app again");
    game(open(LaunchActivity.class, launcher));
  }
}
