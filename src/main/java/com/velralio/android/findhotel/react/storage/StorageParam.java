/*
 * Plain mutable holder for a storage key, its value and an interval.
 */
package com.velralio.android.findhotel.react.storage;

public class StorageParam {
    public String key;
    public String value;
    public long interval;

}
