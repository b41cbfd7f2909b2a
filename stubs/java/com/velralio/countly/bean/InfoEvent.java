/*
 * Stand-in for the host app's analytics InfoEvent: holds the values put in it.
 */
package com.velralio.countly.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class InfoEvent {

    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
