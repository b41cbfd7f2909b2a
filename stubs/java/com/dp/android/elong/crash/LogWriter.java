/*
 * Stand-in for the host app's crash LogWriter: logs what it is given.
 */
package com.dp.android.elong.crash;

import android.util.Log;

public class LogWriter {

    public static void logException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
