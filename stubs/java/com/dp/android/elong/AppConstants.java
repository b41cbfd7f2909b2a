/*
 * Stand-in for the host app's AppConstants: what the host sets for its plug-ins. SERVER_URL comes
 * from the setting findhotel.server (a system property) and points at this machine by default.
 */
package com.dp.android.elong;

public class AppConstants {

    public static String SERVER_URL = System.getProperty("findhotel.server", "http://127.0.0.1:8080/");

    /**
     * The intent and label id the host started the React Native plug-in with.
     */
    public static String pluginReactNative_Intent;
    public static String pluginReactNative_Labelid;
}
