/*
 * Sends the app's log messages to android.util.Log under one tag, at debug, warn and error levels.
 */
package com.renteno.app.config;

import android.util.Log;

/**
 * android.util.Log with one fixed tag.
 */
public class Logger {

    /**
     * Filtering logcat by this tag shows every message from these helpers.
     */
    private static final String TAG = "Renteno";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
