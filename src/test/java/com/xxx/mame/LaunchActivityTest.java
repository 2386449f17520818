/*
 * Tests the launch screen under Robolectric: a tap or the confirm key leaves it for MainActivity,
 * other keys do not, and a ticked skip box makes the next launch forward to the game at once.
 * Before each test the device data directory is pointed into Robolectric's temporary folder. Each
 * test opens the launch screen through the package's launcher intent. The first test also follows
 * into MainActivity to check the ROM copied from the assets and the service binding across the
 * lifecycle.
 */
package com.xxx.mame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
  Application app = RuntimeEnvironment.getApplication();

  @Before // the device's data dir, in Robolectric's own temp dir
  public void dataDir() {
    ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", app.getFilesDir());
  }

  /**
   * Opens the activity as the system would, with the launcher intent, and returns it after setup.
   */
  LaunchActivity launch() {
    Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(LaunchActivity.class, i).setup().get();
  }

  @Test
  public void tapOpensGameOnceAndGameRunsRom() throws Exception {
    LaunchActivity a = launch();
    // Both down and up are sent, yet only one start may result. The null check on a second
    // getNextStartedActivity catches a duplicate start.
    a.findViewById(R.id.launch_root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
    a.findViewById(R.id.launch_root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, 9, 0));
    assertTrue(a.isFinishing());
    Intent game = shadowOf(a).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
    assertNull(shadowOf(a).getNextStartedActivity());

    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, game).setup();
    // The ROM must land in the external storage dir under its asset name, and its bytes must equal
    // those of src/main/assets/rocketrun.zip.
    File rom = new File(Utils.getExternalStorageDir(app), "rocketrun.zip");
    assertEquals(rom.getPath(), MainActivity.GAME_ROM_FILE);
    assertArrayEquals(Files.readAllBytes(new File("src/main/assets/rocketrun.zip").toPath()), Files.readAllBytes(rom.toPath()));
    // Exactly one service connection is bound once setup ends. After the full pause, resume,
    // pause, stop and destroy run, exactly one has been unbound.
    assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    c.pause().resume().pause().stop().destroy();
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
  }

  @Test
  public void confirmKeyStartsOtherKeysDoNot() {
    LaunchActivity a = launch();
    // A direction key must leave the screen open, while DPAD_CENTER finishes it.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
    assertFalse(a.isFinishing());
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
    assertTrue(a.isFinishing());
  }

  @Test
  public void skipSetGoesStraightToGameOnRelaunch() {
    // The ticked box must outlive this first activity. A fresh LaunchActivity then finishes during
    // setup and has already started MainActivity.
    CheckBox box = launch().findViewById(R.id.skip_checkbox);
    box.performClick();
    LaunchActivity b = launch();
    assertTrue(b.isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
  }
}
