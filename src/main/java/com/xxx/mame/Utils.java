/*
 * Static helpers: the package name from PackageManager, the app's data directory path, logged
 * device details, and cpu0's maximum frequency read by running cat on its sysfs file.
 */
package com.xxx.mame;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
	private static String TAG;

	static {
		fixHelper.fixfunc(new int[]{221, 1});
		TAG = Utils.class.getSimpleName();
	}

	public static String getAppPackageName(Context context) {

		String packageName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// If NameNotFoundException is caught, packageName keeps the value it was given before
			// the try block.
			packageName = pi.packageName;
			Log.i(TAG, "getPackageName:" + packageName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, e.getMessage());
		}
		return packageName;
	}
	
	public static String getExternalStorageDir(Context context) {
		 // Builds a path under Environment.getDataDirectory(); when that is /data, the result is
		 // /data/data/<package>.
		 return Environment.getDataDirectory() + "/data/" +  context.getPackageName();
	}
	
	public static String getDeviceModel() {
		String strModel = android.os.Build.MODEL;
		String strVersionRelease = android.os.Build.VERSION.RELEASE.trim();
		String strManufacturer = android.os.Build.MANUFACTURER;
		String product = android.os.Build.PRODUCT;
		String strboard = Build.BOARD;
		
		Log.i(TAG,  "Device info "
				+ "model:" + strModel
				+ ", manufacturer:" + strManufacturer
				+ ", version:" + strVersionRelease
				+ ", product:" + product
				+ ", board:" + strboard);

		// Only the model is returned; the manufacturer, version, product and board are only
		// logged.
		return strModel;
	}
	
	// Max frequency of cpu0 in MHz, 0 if it can't be read
	public static long getMaxCpuFreq() {
		String result = "";
		ProcessBuilder cmd;
		long iFreq = 0;
		Process process = null;
		try {
			// Runs cat as a child process on the sysfs file, which holds the frequency in kHz.
			String[] args = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			cmd = new ProcessBuilder(args);
			process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
			// Converts kHz to MHz by integer division, so 1800000 gives 1800 and any remainder is
			// dropped.
			iFreq = Long.parseLong(result.trim()) / 1000;
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (NumberFormatException numEx) {
			// A read or parse failure is only printed, and iFreq keeps its starting value of 0.
			numEx.printStackTrace();
		} finally {
			// ends the child and closes its streams
			if (process != null) {
				process.destroy();
			}
		}
		return iFreq;
	}
	
}
