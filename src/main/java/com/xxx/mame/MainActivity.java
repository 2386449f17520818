package com.xxx.mame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ali.fixHelper;

import java.io.IOException;

public class MainActivity extends Activity {

  // Log Tag
  private static String TAG = MainActivity.class.getSimpleName();
  private Boolean mSkipLaunch = false;

  public static String GAME_ROM_FILE = "";

  static {
    fixHelper.fixfunc(new int[]{877, 878, 879, 880, 881, 882, 883, 884});
  }

  protected native void onCreate(Bundle savedInstanceState);
  protected native void onPause();
  protected native void onResume();
  protected native void onDestroy();
  private native String getMetaData() throws IOException;
  private native void InitGameRomFile();
  private native String getROMFileName() throws IOException;
  
  /**
   * Returns the text after the last dot of the package name; e.g. "com.xxx.mame.sf2" gives "sf2".
   * With no dot, lastIndexOf is -1 and the whole name comes back.
   */
  public static String getROMFileName(Context Con) {
	  String packageName = Con.getPackageName();
	  int index = packageName.lastIndexOf(".");
	  String gameRom = packageName.substring(index+1);
	  return gameRom;
  }
}
