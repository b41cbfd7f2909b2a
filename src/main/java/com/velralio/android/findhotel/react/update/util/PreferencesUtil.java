/*
 * Reads and writes the update module's string and boolean values in one private SharedPreferences
 * file.
 */
package com.velralio.android.findhotel.react.update.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 更新模块的 SharedPreferences 读写
 */
public final class PreferencesUtil {

    /**
     * Every update value shares this one file.
     */
    private static final String FILE_NAME = "React_Native_Update";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits access to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringByName(Context context, String name, String defaultValue) {
        return getPreferences(context).getString(name, defaultValue);
    }

    public static void setStringByName(Context context, String name, String value) {
        // commit writes to disk on the calling thread; its boolean result is ignored.
        getPreferences(context).edit().putString(name, value).commit();
    }

    public static boolean getBooleanByName(Context context, String name, boolean defaultValue) {
        // The default is returned only when the key is absent; a key stored as another type makes
        // getBoolean throw ClassCastException.
        return getPreferences(context).getBoolean(name, defaultValue);
    }

    public static void setBooleanByName(Context context, String name, boolean value) {
        // Same as the string setter: a synchronous commit whose result is ignored.
        getPreferences(context).edit().putBoolean(name, value).commit();
    }
}
