/*
 * Static helpers that send non-null messages to android.util.Log at debug or error level under one
 * tag.
 */
package com.evreren.game;

import android.util.Log;

final class ZLogger {

	private static final String TAG = "evreren";

	public static final void log(String msg) {
		if (msg == null) return;
		Log.d(TAG, msg);
	}
	public static final void e(String msg) {
		if (msg == null) return;
		Log.e(TAG, msg);
	}

	public static final void saveLog(String msg){
	}
}
