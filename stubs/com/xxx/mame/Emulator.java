/*
 * Stand-in for the emulator core that plays the game's ROM; that core is not in this code and is
 * not rebuilt. It shows, in the activity, which ROM file it runs and its size.
 */
package com.xxx.mame;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;

public class Emulator {

    public static void run(Activity activity, String romFile) {
        TextView view = new TextView(activity);
        view.setText("Running ROM " + romFile + " (" + new File(romFile).length() + " bytes)");
        activity.setContentView(view);
    }
}
