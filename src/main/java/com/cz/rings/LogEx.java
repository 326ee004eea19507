/*
 * Wraps Android logging under one fixed tag, putting the caller's tag in brackets before the
 * message, and logs only while debug is true.
 */
package com.cz.rings;

import android.util.Log;

public class LogEx {
	private static final String TAG = "CarExam";
	
	private static boolean debug = true;
	
	public static void d(String tag, String info) {
		if(debug) {
			Log.d(TAG, "【" + tag + "】" + info);
		}
	}
	
	public static void e(String tag, String info) {
		if(debug) {
			Log.e(TAG, "【" + tag + "】" + info);
		}
	}
}
