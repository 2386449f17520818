/*
 * Sets up a game when created. It finds the ROM asset whose name is the package's last segment
 * plus a dot, copies it into the app's data directory on first run, and passes that path to
 * Emulator.run after the gamepad SDK is started and given a listener. The pause, resume and
 * destroy callbacks are forwarded to the matching Gamepad calls.
 */
package com.xxx.mame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ali.fixHelper;
import com.prirevo.gamepad.sdk.Gamepad;
import com.xxx.gamepadsdk.GamepadEventListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

  // Log Tag
  private static String TAG = MainActivity.class.getSimpleName();
  private Boolean mSkipLaunch = false;

  /**
   * Set only by initGameRomFile; if that catches an IOException, the field keeps its initial value
   * and Emulator.run still receives it.
   */
  public static String GAME_ROM_FILE = "";

  static {
    fixHelper.fixfunc(new int[]{877, 878, 879, 880, 881, 882, 883, 884});
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Has to run before Emulator.run, because it fills GAME_ROM_FILE.
    initGameRomFile();
    Gamepad.init(this);
    Gamepad.addListener(new GamepadEventListener());
    Emulator.run(this, GAME_ROM_FILE);
  }
  protected void onPause() {
    super.onPause();
    Gamepad.pause();
  }
  protected void onResume() {
    super.onResume();
    Gamepad.resume();
  }
  protected void onDestroy() {
    // Shuts down the gamepad SDK before the activity's own teardown.
    Gamepad.exit();
    super.onDestroy();
  }
  /**
   * The name of the ROM the app ships in its assets: the one named after the package's last part.
   */
  private String getMetaData() throws IOException {
    // For a package name ending in ".abc" this gives "abc", which matches an asset "abc.zip" but
    // not "abcd.zip", because the dot is part of the prefix.
    String rom = getROMFileName(this);
    for (String name : getAssets().list("")) {
      if (name.startsWith(rom + ".")) {
        return name;
      }
    }
    // Thrown when no asset matches; it passes through getROMFileName to initGameRomFile, which
    // logs it.
    throw new FileNotFoundException(rom);
  }
  private void initGameRomFile() {
    try {
      GAME_ROM_FILE = Utils.getExternalStorageDir(this) + "/" + getROMFileName();
    } catch (IOException e) {
      Log.e(TAG, "initGameRomFile", e);
    }
  }
  /**
   * Copies the ROM out of the app's assets into the storage dir, once, and gives its name.
   */
  private String getROMFileName() throws IOException {
    String name = getMetaData();
    File file = new File(Utils.getExternalStorageDir(this), name);
    // An existing file is never copied again, so the first copy stays even if the asset changes.
    if (!file.exists()) {
      file.getParentFile().mkdirs();
      InputStream in = getAssets().open(name);
      OutputStream out = new FileOutputStream(file);
      byte[] buf = new byte[8192];
      int n;
      // Copies in 8 KB chunks and writes only the n bytes each read returned.
      while ((n = in.read(buf)) != -1) {
        out.write(buf, 0, n);
      }
      out.close();
      in.close();
    }
    return name;
  }
  
  public static String getROMFileName(Context context) {
	  String packageName = context.getPackageName();
	  // If the name has no dot, lastIndexOf returns -1 and substring(0) gives back the whole name.
	  int index = packageName.lastIndexOf(".");
	  String gameRom = packageName.substring(index+1);
	  return gameRom;
  }
}
