/*
 * Keeps React Native key-value strings in one private SharedPreferences file. Each entry is stored
 * as the value, a comma, then an absolute expiry time in milliseconds. put writes that combined
 * string. get splits it at the last comma and returns the value only while the expiry is still in
 * the future, and getAll does the same for every entry. Results go to the React Native Callback
 * with an error string first and the value second; an empty error string means success.
 */
package com.velralio.android.findhotel.react.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Storage {

    private static final String FILE_NAME = "React_Native_Storage.xml";
    private static final String DEFAULT_STRING = "x,xxxx";
    private static final long DEFAULT_INTERVAL = 1094004736;


    public static void put(Context context, String key, String value, Callback callback) {
        put(context, key, value, System.currentTimeMillis() + DEFAULT_INTERVAL, callback);
    }

    public static void put(Context context, String key, String value, long interval, Callback callback) {
        // The stored deadline is absolute: an interval of 60000 written at clock T expires at T +
        // 60000.
        long deadTime = interval + System.currentTimeMillis();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value + "," + deadTime);
        // apply updates the in-memory map at once and writes to disk asynchronously, so a get
        // right after this already sees the new entry.
        editor.apply();
    }

    public static void get(Context context, String key, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key returns the sentinel default, which is reported the same way as an absent
        // key.
        String value = sp.getString(key, DEFAULT_STRING);

        if (DEFAULT_STRING.equals(value)) {
            callback.invoke("don't contain key=" + key);
        } else if (!value.contains(",")) {
            // A value without a comma carries no deadline, so it is also reported as missing.
            callback.invoke("don't contain key=" + key);
        } else {
            // The deadline follows the last comma, so the value itself may contain commas.
            String realValue = value.substring(0, value.lastIndexOf(","));
            String deadTimeStr = value.substring(value.lastIndexOf(",") + 1);
            long deadTime = 0;
            try {
                deadTime = Long.parseLong(deadTimeStr);
                // Example: a stored "a,b,5000" gives the value "a,b" and the deadline 5000; at
                // clock 5000 or later it counts as expired.
                if (System.currentTimeMillis() >= deadTime) {
                    callback.invoke("key=" + key + "is expired");
                } else {
                    callback.invoke("", realValue);
                }
            } catch (Exception e) {
                // A non-numeric deadline makes parseLong throw NumberFormatException, and its
                // message becomes the error argument.
                callback.invoke(e.getMessage());
            }
        }
    }

    public static void remove(Context context, String key, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void getAll(Context context, Callback callback) {
        WritableMap resultMap = Arguments.createMap();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Map map = sp.getAll();

        Set<Map.Entry<String, String>> set=map.entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries without a comma, expired entries and entries with an unparsable deadline are
            // left out of the result rather than reported.
            if (value.contains(",")) {
                String realValue = value.substring(0, value.lastIndexOf(","));
                String deadTimeStr = value.substring(value.lastIndexOf(",") + 1);
                long deadTime = 0;
                try {
                    deadTime = Long.parseLong(deadTimeStr);
                    if (System.currentTimeMillis() < deadTime) {
                        resultMap.putString(key, realValue);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        // Always reports success with an empty error string, even when the map is empty.
        callback.invoke("", resultMap);
    }
}
