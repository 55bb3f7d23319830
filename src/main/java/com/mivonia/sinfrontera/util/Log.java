/*
 * Thin static wrappers that pass each tag and message unchanged to the matching android.util.Log
 * level.
 */
package com.mivonia.sinfrontera.util;

/**
 * The app's log calls, passed on to android.util.Log.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        // Logs the whole stack trace at error level under the fixed tag "Exception", not under the
        // caller's tag.
        android.util.Log.e("Exception", android.util.Log.getStackTraceString(e));
    }
}
