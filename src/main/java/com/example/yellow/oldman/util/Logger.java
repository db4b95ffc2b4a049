/*
 * Thin wrappers over android.util.Log. The one-argument forms use the "oldman" tag, info and debug
 * forward to log and d, error logs at error level, and print writes to standard output instead of
 * the log.
 */
package com.example.yellow.oldman.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

    private static final String TAG = "oldman";

    public static void log(String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        System.out.println(msg);
    }
}
