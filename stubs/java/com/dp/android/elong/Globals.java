/*
 * Stand-in for the host app's Globals: gives the host application's context.
 */
package com.dp.android.elong;

import android.app.ActivityThread;
import android.content.Context;

public class Globals {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
