/*
 * Exposes a React Native key-value storage module. put parses a JSON StorageParam with Gson and
 * validates it, while remove and get take the raw key string. Each of these calls passes the
 * current activity and the JS callback to the Storage helper, which answers the callback. getMVT
 * instead reads the MVT configuration from MVTUtils and returns its mvtConfig serialized with
 * fastjson.
 */
package com.velralio.android.findhotel;

import com.alibaba.fastjson.JSON;
import com.velralio.android.findhotel.react.storage.Storage;
import com.velralio.android.findhotel.react.storage.StorageParam;
import com.velralio.countly.MVTUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

public class MozartStorage extends ReactContextBaseJavaModule {

    public MozartStorage(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MozartStorage";
    }

    @ReactMethod
    public void put(String str, Callback callback) {
        StorageParam storageParam = new Gson().fromJson(str,StorageParam.class);
        // A JSON null body, a missing key or a missing value is reported to JS at once, and
        // nothing is stored.
        if(storageParam==null || storageParam.key ==null || storageParam.value==null){
            callback.invoke("IllegalArgumentException");
        }else{
            // An interval of 0 selects the Storage.put overload without an interval; any other
            // value goes to the overload that takes one.
            if(storageParam.interval==0){
                Storage.put(getCurrentActivity(),storageParam.key,storageParam.value,callback);
            }else{
                Storage.put(getCurrentActivity(),storageParam.key,storageParam.value,storageParam.interval,callback);
            }
        }
    }


    @ReactMethod
    public void remove(String str, Callback callback) {      //删除操作
        // Only a null key is rejected; an empty string is passed on to Storage.
        if(str ==null){
            callback.invoke("IllegalArgumentException");
        }else{
            Storage.remove(getCurrentActivity(),str,callback);
        }
    }

    @ReactMethod
    public void get(String str, Callback callback) {
        if(str ==null){
            callback.invoke("IllegalArgumentException");
        }else{
            Storage.get(getCurrentActivity(),str,callback);
        }
    }

    @ReactMethod
    public void getAll(Callback callback) {

        // There is no argument to check, so the call goes straight to Storage.
        Storage.getAll(getCurrentActivity(),callback);
    }

    @ReactMethod
    public void getMVT(Callback callback) {
        // A null MVT list yields an empty string rather than an error, so JS receives a string
        // either way.
        if(MVTUtils.getConfig().getmMvtList()!=null){
            String s = JSON.toJSON(MVTUtils.getConfig().getmMvtList().mvtConfig).toString();
            callback.invoke(s);
        }else {
            callback.invoke("");
        }
    }
}
