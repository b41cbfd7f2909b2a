/*
 * Stand-in for the host's Mantis plug-in framework: the Intent for another plug-in's activity.
 */
package com.dp.android.elong.mantis;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class Mantis {

    public static Intent getPluginIntent(Context context, String pluginPackage, String activityName) {
        return new Intent().setComponent(new ComponentName(pluginPackage, activityName));
    }
}
